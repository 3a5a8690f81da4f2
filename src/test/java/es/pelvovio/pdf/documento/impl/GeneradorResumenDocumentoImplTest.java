/*
 * Tests the summary generator. It checks that the output is a one-page PDF/A part 1 file and that
 * its metadata carries the application text and the CSV subject. It checks that each printed field
 * appears with its label, and that the box straddles the vertical middle of an A4 page. It also
 * checks that empty optional fields leave out their labels and the Subject entry, and that an
 * empty application text falls back to the default constant. Expected strings are built from the
 * same Constantes labels and date pattern that the generator uses.
 */
package es.pelvovio.pdf.documento.impl;

import static es.pelvovio.pdf.PdfPruebas.alturas;
import static es.pelvovio.pdf.PdfPruebas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;

import es.pelvovio.pdf.documento.DTO.DocumentoDTO;
import es.pelvovio.pdf.documento.interfaz.IGeneradorResumenDocumento;
import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;

public class GeneradorResumenDocumentoImplTest {

    /**
     * A fixed instant keeps the expected date text independent of when the test runs.
     */
    private static final Date FECHA = new Date(1700000000000L);

    /**
     * Formatted with the same pattern constant as the generator, so signer and document dates
     * compare as equal strings.
     */
    private static final String FECHA_TEXTO = new SimpleDateFormat(Constantes.FORMATO_FECHA).format(FECHA);

    /**
     * Fills every field the summary prints. The transaction id has no constructor parameter, so it
     * is set afterwards.
     */
    private static DocumentoDTO documentoCompleto() {
        final DocumentoDTO documento = new DocumentoDTO("CSV123", "Original", FECHA, "PDF", "ES_ENI_1",
                Arrays.asList(new FirmanteDTO(FECHA, "Ana Garcia"), new FirmanteDTO(FECHA, "Luis Perez")),
                "Resolucion", "Organo Uno", "Administracion", null, "Tipo Uno", "https://v.example.org/");
        documento.setIdTransaccionFirma("TX9");
        return documento;
    }

    private static Properties aplicacion(final String pTexto) {
        final Properties config = new Properties();
        // The key is the generator's public constant, so it matches the key the generator reads.
        config.setProperty(GeneradorResumenDocumentoImpl.TEXTO_PROPIEDAD_APLICACION, pTexto);
        return config;
    }

    @Test
    public void generaElResumenPdfADelDocumento() throws Exception {
        final IGeneradorResumenDocumento generador = new GeneradorResumenDocumentoImpl(aplicacion("Mi aplicacion"));
        final byte[] pdf = generador.generarResumenDocumento(documentoCompleto());

        final PdfReader reader = new PdfReader(pdf);
        assertEquals(1, reader.getNumberOfPages());
        assertTrue(new String(reader.getMetadata(), "UTF-8").contains("pdfaid:part=\"1\""));
        assertEquals("Mi aplicacion", reader.getInfo().get("Author"));
        assertEquals("Mi aplicacion", reader.getInfo().get("Creator"));
        // Subject is "HCV=" followed by the CSV.
        assertEquals("HCV=CSV123", reader.getInfo().get("Subject"));
        final String texto = texto(pdf, 1);
        // Each signer is expected as the name, a space and the date.
        for (final String dato : new String[] { "Resolucion", Constantes.TEXTO_IDENTIFICADOR_ENI + "ES_ENI_1",
                Constantes.TEXTO_ORGANO_DOC + "Organo Uno", Constantes.TEXTO_FECHA_DOC + FECHA_TEXTO,
                Constantes.TEXTO_COD_SEGURO + "CSV123", "Ana Garcia " + FECHA_TEXTO, "Luis Perez " + FECHA_TEXTO,
                // La dirección y el identificador de la transacción, cada uno en su línea.
                Constantes.TEXTO_URL_VERIFICACION + "https://v.example.org/code/CSV123\n"
                        + Constantes.TEXTO_ID_TRANSACCION_FIRMA + "TX9" }) {
            // The message includes the whole extracted text, so a failure shows what was actually
            // printed.
            assertTrue(dato + " en\n" + texto, texto.contains(dato));
        }
    }

    @Test
    public void elCajetinQuedaCentradoEnLaPagina() throws Exception {
        final byte[] pdf = new GeneradorResumenDocumentoImpl().generarResumenDocumento(documentoCompleto());
        // The title sits above half the A4 height and the last signer below it, so the content
        // straddles the middle of the page.
        final float mitad = PageSize.A4.getHeight() / 2;
        assertTrue(alturas(pdf, 1, "Resolucion").get(0) > mitad);
        assertTrue(alturas(pdf, 1, "Luis Perez").get(0) < mitad);
    }

    @Test
    public void omiteLosDatosOpcionalesVacios() throws Exception {
        // Empty CSV and empty strings or nulls elsewhere; among the printed fields only the organ
        // has a value.
        final DocumentoDTO documento = new DocumentoDTO("", "", FECHA, "PDF", null, "Resolucion", "Organo Uno", "",
                DocumentoDTO.TIPO_CAJETIN.ENI_CON_FIRMAS, null, "https://v.example.org/");
        final byte[] pdf = new GeneradorResumenDocumentoImpl().generarResumenDocumento(documento);

        final String texto = texto(pdf, 1);
        assertTrue(texto.contains(Constantes.TEXTO_ORGANO_DOC + "Organo Uno"));
        for (final String etiqueta : new String[] { Constantes.TEXTO_IDENTIFICADOR_ENI, Constantes.TEXTO_ORIGEN_DOC,
                Constantes.TEXTO_ESTADO_ELABORACION_DOC, Constantes.TEXTO_TIPO_DOCUMENTAL_DOC,
                Constantes.TEXTO_COD_SEGURO, Constantes.TEXTO_URL_VERIFICACION,
                Constantes.TEXTO_ID_TRANSACCION_FIRMA, Constantes.TEXTO_DATOS_FIRMAS_DOC }) {
            // Trimmed, so a label with trailing spaces is still found without them in the
            // extracted text.
            assertFalse(etiqueta, texto.contains(etiqueta.trim()));
        }
        // With an empty CSV, the Subject entry is not written at all.
        assertNull(new PdfReader(pdf).getInfo().get("Subject"));
    }

    @Test
    public void sinTextoDeAplicacionUsaElDePorDefecto() throws Exception {
        // An empty application text falls back to Constantes.PROPIEDAD_APLICACION.
        final byte[] pdf = new GeneradorResumenDocumentoImpl(aplicacion("")).generarResumenDocumento(documentoCompleto());
        assertEquals(Constantes.PROPIEDAD_APLICACION, new PdfReader(pdf).getInfo().get("Author"));
    }
}
