/*
 * Tests the DIR3 stamper through its interface. It checks that the code appears on every page of a
 * two-page PDF, that an encrypted PDF comes back untouched, and that bytes which are not a PDF
 * raise DocumentPdfManagerException.
 */
package es.pelvovio.pdf.documento.impl;

import static es.pelvovio.pdf.PdfPruebas.crearPdf;
import static es.pelvovio.pdf.PdfPruebas.texto;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.pelvovio.pdf.documento.DTO.DirTresDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;
import es.pelvovio.pdf.documento.interfaz.IGeneradorDirTresDocumento;

import org.junit.Test;

public class GeneradorDirTresDocumentoImplTest {

    private final IGeneradorDirTresDocumento generador = new GeneradorDirTresDocumentoImpl();

    @Test
    public void estampaElDirTresEnCadaPagina() throws Exception {
        final byte[] pdf = generador.generarDirTresDocumento(new DirTresDTO("A01002823", crearPdf(2, false)));
        assertTrue(texto(pdf, 1).contains("A01002823"));
        // Page 2 is rotated by crearPdf, so this also covers stamping on a rotated page.
        assertTrue(texto(pdf, 2).contains("A01002823"));
    }

    @Test
    public void devuelveSinCambiosUnPdfCifrado() throws Exception {
        final byte[] cifrado = crearPdf(1, true);
        // assertSame requires the very input array back, not merely equal bytes.
        assertSame(cifrado, generador.generarDirTresDocumento(new DirTresDTO("A01002823", cifrado)));
    }

    @Test(expected = DocumentPdfManagerException.class)
    public void rechazaLoQueNoEsUnPdf() throws Exception {
        generador.generarDirTresDocumento(new DirTresDTO("A01002823", "no es un pdf".getBytes()));
    }
}
