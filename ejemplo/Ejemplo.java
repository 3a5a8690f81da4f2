/*
 * Builds a sample summary PDF from a document record and then puts either that PDF or the file
 * named by the second argument through three stampers: the DIR3 code, the signature footer and the
 * locator code. Each result is written into the folder given by the first argument. All three
 * stampers get the same `original` bytes, not each other's output, so each output file shows one
 * stamp alone. The summary is generated first because it is the default input when no second
 * argument is given.
 */
import es.pelvovio.pdf.documento.DTO.DirTresDTO;
import es.pelvovio.pdf.documento.DTO.DocumentoDTO;
import es.pelvovio.pdf.documento.DTO.LocalizadorDTO;
import es.pelvovio.pdf.documento.impl.GeneradorDirTresDocumentoImpl;
import es.pelvovio.pdf.documento.impl.GeneradorLocalizadorDocumentoImpl;
import es.pelvovio.pdf.documento.impl.GeneradorResumenDocumentoImpl;
import es.pelvovio.pdf.documento.interfaz.IGeneradorDirTresDocumento;
import es.pelvovio.pdf.documento.interfaz.IGeneradorLocalizadorDocumento;
import es.pelvovio.pdf.documento.interfaz.IGeneradorResumenDocumento;
import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;
import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO;
import es.pelvovio.pdf.pie.firma.impl.GeneradorPieFirmaImpl;
import es.pelvovio.pdf.pie.firma.interfaz.IGeneradorPieFirma;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Ejemplo: llama a cada generador por su interfaz y escribe cada PDF en la carpeta del primer
 * argumento. Estampa el PDF del segundo argumento o, si no se da, el resumen recién generado.
 */
public class Ejemplo {

    /**
     * The first argument is required: with no arguments, reading it fails before anything is
     * written. Any I/O or generator exception ends the run.
     */
    public static void main(final String[] pArgs) throws Exception {
        // Creates any missing parent folders and does not fail if the folder already exists.
        final Path carpeta = Files.createDirectories(Paths.get(pArgs[0]));
        // One instant is shared by the document date and both signers, so every output shows the
        // same date.
        final Date ahora = new Date();

        final IGeneradorResumenDocumento resumen = new GeneradorResumenDocumentoImpl();
        // The same signer list feeds both the summary and the footer, so both list the same two
        // names.
        final List<FirmanteDTO> firmantes = Arrays.asList(new FirmanteDTO(ahora, "Ana García López"),
                new FirmanteDTO(ahora, "Luis Pérez Ruiz"));
        final DocumentoDTO documento = new DocumentoDTO("CSV123", "Original", ahora, "PDF",
                "ES_E00000000_2026_EXP000001", firmantes, "Resolución de ejemplo", "Consejería de Ejemplo",
                "Administración", null, "Resolución", "https://verificacion.example.org/");
        final byte[] pdfResumen = resumen.generarResumenDocumento(documento);
        Files.write(carpeta.resolve("resumen.pdf"), pdfResumen);

        // With a second argument, that file is stamped. Otherwise the summary just generated is
        // stamped.
        final byte[] original = pArgs.length > 1 ? Files.readAllBytes(Paths.get(pArgs[1])) : pdfResumen;

        final IGeneradorDirTresDocumento dirTres = new GeneradorDirTresDocumentoImpl();
        Files.write(carpeta.resolve("dir3.pdf"), dirTres.generarDirTresDocumento(new DirTresDTO("A01002823", original)));

        final IGeneradorPieFirma pieFirma = new GeneradorPieFirmaImpl();
        // Must be set before insertarPieDocumento, which writes this text as the PDF's Author and
        // Creator.
        pieFirma.setPropiedadAplicacion("Aplicación de ejemplo");
        // TRES_FILAS gives the layout with a signers row, a code-and-page row and a verification
        // text row.
        final PieFirmaDTO pie = new PieFirmaDTO("CSV123", original, firmantes, "https://verificacion.example.org/",
                PieFirmaDTO.TIPO_CAJETIN.TRES_FILAS);
        // An encrypted input comes back unchanged, so this file may have no footer.
        Files.write(carpeta.resolve("pie-firma.pdf"), pieFirma.insertarPieDocumento(pie));

        final IGeneradorLocalizadorDocumento localizador = new GeneradorLocalizadorDocumentoImpl();
        Files.write(carpeta.resolve("localizador.pdf"),
                localizador.generarLocalizadorDocumento(new LocalizadorDTO("LOC-2026-000123", original)));

        // Prints the absolute path, so a relative first argument can be located.
        System.out.println("PDF escritos en " + carpeta.toAbsolutePath());
    }
}
