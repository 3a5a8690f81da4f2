package es.pelvovio.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utilidades de las pruebas: crea PDF de entrada y lee lo que se ha escrito en ellos.
 */
public final class PdfPruebas {

    private PdfPruebas() {
    }

    /**
     * PDF A4 de varias páginas; la segunda, si la hay, girada 90 grados. Con cifrado, solo con
     * contraseña de propietario, como un PDF protegido contra cambios.
     */
    public static byte[] crearPdf(final int pPaginas, final boolean pCifrado) throws Exception {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final Document document = new Document(PageSize.A4);
        final PdfWriter writer = PdfWriter.getInstance(document, buffer);
        if (pCifrado) {
            writer.setEncryption(null, "propietario".getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (int pagina = 1; pagina <= pPaginas; pagina++) {
            document.setPageSize(pagina == 2 ? PageSize.A4.rotate() : PageSize.A4);
            document.newPage();
            document.add(new Paragraph("Contenido " + pagina));
        }
        document.close();
        return buffer.toByteArray();
    }

    public static String texto(final byte[] pPdf, final int pPagina) throws Exception {
        return PdfTextExtractor.getTextFromPage(new PdfReader(pPdf), pPagina);
    }

    /**
     * Altura sobre el borde inferior de la página, tal como se ve (con su rotación de 0 o 90 grados), de la
     * línea base de cada texto que contiene el fragmento.
     */
    public static List<Float> alturas(final byte[] pPdf, final int pPagina, final String pFragmento)
            throws Exception {
        final PdfReader reader = new PdfReader(pPdf);
        final float ancho = reader.getPageSize(pPagina).getWidth();
        final int rotacion = reader.getPageRotation(pPagina);
        final List<Float> alturas = new ArrayList<Float>();
        new PdfReaderContentParser(reader).processContent(pPagina, new SimpleTextExtractionStrategy() {
            @Override
            public void renderText(final TextRenderInfo pInfo) {
                if (pInfo.getText().contains(pFragmento)) {
                    final Vector punto = pInfo.getBaseline().getStartPoint();
                    final float x = punto.get(Vector.I1);
                    final float y = punto.get(Vector.I2);
                    alturas.add(rotacion == 90 ? ancho - x : y);
                }
            }
        });
        return alturas;
    }
}
