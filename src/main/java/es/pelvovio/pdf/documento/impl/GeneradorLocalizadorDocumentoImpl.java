package es.pelvovio.pdf.documento.impl;

import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import es.pelvovio.pdf.documento.DTO.LocalizadorDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;
import es.pelvovio.pdf.documento.interfaz.IGeneradorLocalizadorDocumento;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.impl.GeneradorLocalizadorDocumentoImpl.java.</p>
 * <b>Description:</b>
 * <p>Clase para estampar el código localizador en el margen superior de cada página de un documento PDF.</p>
 */
public class GeneradorLocalizadorDocumentoImpl implements IGeneradorLocalizadorDocumento {

    /**
     * Atributo que representa el serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Objeto Logger para incluir trazas log en la clase.
     */
    private static final transient Logger LOG = LogManager.getLogger(GeneradorLocalizadorDocumentoImpl.class);

    /**
     * Atributo con el tipo de fuente del localizador: la del código de verificación, tamaño 10.
     */
    private static final Font FONT_TYPE_DEFAULT = FontFactory.getFont(Constantes.FONT_COD_VERIFICACION,
            BaseFont.CP1252, true, Constantes.NUMERO_10F);

    /**
     * Estampa el código localizador en un documento PDF.
     * {@inheritDoc}
     */
    @Override
    public final byte[] generarLocalizadorDocumento(final LocalizadorDTO pLocalizadorDTO)
            throws DocumentPdfManagerException {

        PdfReader reader = null;
        try {
            reader = new PdfReader(pLocalizadorDTO.getDocumentoOriginal());

            // Un PDF protegido se devuelve sin el localizador.
            if (reader.isEncrypted()) {
                LOG.warn("generarLocalizadorDocumento - No ha sido posible insertar el localizador en el documento ya "
                        + "que éste se encuentra protegido.");
                return pLocalizadorDTO.getDocumentoOriginal();
            }

            LOG.info("Servicio de estampado del código localizador. Comienza el proceso de generado.");
            final long timeInicio = System.currentTimeMillis();
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            final PdfStamper stamper = new PdfStamper(reader, buffer);

            final int totalPaginas = reader.getNumberOfPages();
            for (int paginaActual = 1; paginaActual <= totalPaginas; paginaActual++) {
                // Tamaño de la página tal como se ve: PdfStamper gira lo estampado con ella.
                final Rectangle tamanoPagina = reader.getPageSizeWithRotation(paginaActual);
                try {
                    // Centrado en horizontal, a 20 puntos del borde superior.
                    ColumnText.showTextAligned(stamper.getOverContent(paginaActual), Element.ALIGN_CENTER,
                            new Phrase(pLocalizadorDTO.getCodigoLocalizador(), FONT_TYPE_DEFAULT),
                            (tamanoPagina.getLeft() + tamanoPagina.getRight()) / 2,
                            tamanoPagina.getTop() - Constantes.NUMERO_20F, 0);
                } catch (final Exception e) {
                    // Se notifica y se sigue con el resto de páginas.
                    LOG.error("generarLocalizadorDocumento - Ha ocurrido un error al insertar el localizador en la "
                            + "página " + paginaActual + " del documento.", e);
                }
            }
            stamper.close();

            LOG.info("Finalizada la impresión del código localizador en todas las páginas del documento. "
                    + (System.currentTimeMillis() - timeInicio) + "ms.");
            return buffer.toByteArray();
        } catch (final Exception e) {
            throw new DocumentPdfManagerException("generarLocalizadorDocumento - Ha ocurrido un error al estampar el "
                    + "código localizador en el documento.", e);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

}
