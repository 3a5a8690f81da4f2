/*
 * Tests the locator stamper. It checks the stamp's position at the top of normal and rotated
 * pages, that encrypted input comes back untouched, and that both a null DTO and unreadable bytes
 * are wrapped in DocumentPdfManagerException with a cause.
 */
package es.pelvovio.pdf.documento.impl;

import static es.pelvovio.pdf.PdfPruebas.alturas;
import static es.pelvovio.pdf.PdfPruebas.crearPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.itextpdf.text.pdf.PdfReader;

import es.pelvovio.pdf.documento.DTO.LocalizadorDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;
import es.pelvovio.pdf.documento.interfaz.IGeneradorLocalizadorDocumento;

import java.util.List;

import org.junit.Test;

public class GeneradorLocalizadorDocumentoImplTest {

    private final IGeneradorLocalizadorDocumento generador = new GeneradorLocalizadorDocumentoImpl();

    @Test
    public void estampaElLocalizadorArribaEnCadaPagina() throws Exception {
        final byte[] pdf = generador.generarLocalizadorDocumento(new LocalizadorDTO("LOC-42", crearPdf(2, false)));
        final PdfReader reader = new PdfReader(pdf);
        for (int pagina = 1; pagina <= 2; pagina++) {
            // Uses the visible height, so for the rotated page 2 this is the A4 width.
            final float alto = reader.getPageSizeWithRotation(pagina).getHeight();
            final List<Float> alturas = alturas(pdf, pagina, "LOC-42");
            // Exactly one text piece per page, so the code is not stamped twice.
            assertEquals(1, alturas.size());
            // The generator places the baseline 20 points below the top edge. The check only
            // requires it to fall within the top 36 points of the visible page.
            assertTrue("altura " + alturas.get(0), alturas.get(0) > alto - 36 && alturas.get(0) < alto);
        }
        // Confirms that page 2 really is rotated, so the loop above tested a rotated page.
        assertEquals(90, reader.getPageRotation(2));
    }

    @Test
    public void devuelveSinCambiosUnPdfCifradoYRechazaLoQueNoPuedeLeer() throws Exception {
        final byte[] cifrado = crearPdf(1, true);
        assertSame(cifrado, generador.generarLocalizadorDocumento(new LocalizadorDTO("LOC-42", cifrado)));

        // A null DTO fails when its document is read inside the generator's try, so it is wrapped
        // like the unreadable bytes.
        for (final LocalizadorDTO localizador : new LocalizadorDTO[] { null,
                new LocalizadorDTO("LOC-42", "no es un pdf".getBytes()) }) {
            try {
                generador.generarLocalizadorDocumento(localizador);
                fail("Se esperaba DocumentPdfManagerException");
            } catch (final DocumentPdfManagerException e) {
                assertNotNull(e.getCause());
            }
        }
    }
}
