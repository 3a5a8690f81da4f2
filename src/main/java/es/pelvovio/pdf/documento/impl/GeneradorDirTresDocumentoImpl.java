package es.pelvovio.pdf.documento.impl;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import es.pelvovio.pdf.documento.DTO.DirTresDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;
import es.pelvovio.pdf.documento.interfaz.IGeneradorDirTresDocumento;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.impl.GeneradorDirTresDocumentoImpl.java.</p>
 * <b>Description:</b>
 * <p>Clase para estampar el DIR3 en un documento PDF.</p>
 * <b>Project:</b><p>Plataforma de Validación y Firma Electrónica @firma.</p>
 */
public class GeneradorDirTresDocumentoImpl implements IGeneradorDirTresDocumento {

    /**
     * Atributo que representa el serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Objeto Logger para incluir trazas log en la clase.
     */
    private static final transient Logger LOG = LogManager.getLogger(GeneradorDirTresDocumentoImpl.class);

    /**
     * Atributo que representa los grados de rotación por defecto del DIR3.
     */
    private static final float ROTACION_DEFECTO = 90f;


    /**
     * Atributo que representa la distancia desde el borde inferior del folio
     * a la que se colocará el dir3 (20%).
     */
    private static final float PORCENTAJE_BORDE_INFERIOR = 0.20f;

    /**
     * Atributo que representa la distancia derecha del folio hasta dónde insertar el DIR3 (5%).
     */
    private static final float PORCENTAJE_BORDE_DERECHO = 0.05f;

    /**
     * Atributo que representa el cincuenta por ciento.
     */
    private static final float CINCUENTA_POR_CIENTO = 0.50f;
    
    /**
     * Atributo con el tipo de fuente por defecto: tamaño 9, estilo normal y color corporativo
     * codificado en RGB (0, 133,50).
     */
    private static final Font FONT_TYPE_DEFAULT = FontFactory.getFont(Constantes.FONT, BaseFont.CP1252, true, 9,
            Font.NORMAL, new BaseColor(0, 133, 50));

    /**
     * Estampa el código DIR3 en un documento PDF.
     * {@inheritDoc}
     */
    @Override
    public final byte[] generarDirTresDocumento(final DirTresDTO pDirTresDTO) throws DocumentPdfManagerException {

        byte[] vectorBytes = null;
        PdfReader reader = null;
        ByteArrayOutputStream buffer = null;
        PdfStamper stamper = null;

        try {
            // Se obtiene el Reader del fichero PDF.
            try {
                reader = new PdfReader(pDirTresDTO.getDocumentoOriginal());
            } catch (final IOException e) {
                // This is thrown inside the outer try, so the catch below wraps it again. Callers
                // get the generic stamping message with this one as its cause.
                throw new DocumentPdfManagerException("Se ha producido un error en la lectura del fichero de entrada.");
            }

            // Se comprueba si el PDF está protegido.
            if (reader.isEncrypted()) {
                LOG.warn("generarDirTresDocumento - No ha sido posible insertar el pie de firma en el documento ya que é"
                        + "ste se encuentra protegido.");

                // Encrypted input is returned unchanged with no DIR3, and the finally block still
                // closes the reader.
                return pDirTresDTO.getDocumentoOriginal();
            }

            // Se crea el objeto para la generación del documento de salida.
            LOG.info("Servicio de estampado de código DIR3. Comienza el proceso de generado.");
            final long timeInicio = System.currentTimeMillis();
            buffer = new ByteArrayOutputStream();
            stamper = new PdfStamper(reader, buffer);
            // Form fields are flattened into the page content, so the output keeps no editable
            // fields.
            stamper.setFormFlattening(true);
            stamper.setFullCompression();

            // Se estampa el dir3 en todas las páginas del documento.
            final int totalPaginas = reader.getNumberOfPages();
            // iText numbers pages from 1, so the loop runs from 1 to totalPaginas inclusive. A
            // failure on one page is logged inside insertarDirTres and the loop goes on.
            for (int paginaActual = 1; paginaActual <= totalPaginas; paginaActual++) {
                // Se obtiene el ContentByte de la página para poder escribir en ella.
                final PdfContentByte canvas = stamper.getOverContent(paginaActual);

                // Se obtiene el tamaño de la hoja: alto y ancho (con rotación tenida en cuenta).
                final Rectangle tamanoPagina = reader.getPageSizeWithRotation(paginaActual);

                // Se genera el dir3.
                insertarDirTres(canvas, pDirTresDTO, tamanoPagina);
            }

            // The stamper must be closed before the buffer is read, because iText writes the
            // finished PDF into it on close. Calling toByteArray earlier would return incomplete
            // output.
            stamper.close();

            vectorBytes = buffer.toByteArray();

            // Se comprueba el rendimiento.
            final long timeFinal = System.currentTimeMillis();
            LOG.info("Finalizada la impresión del código DIR3 en todas las páginas del documento. "
                    + (timeFinal - timeInicio) + "ms.");
        } catch (final Exception e) {
            // Any failure ends here as a DocumentPdfManagerException, including the
            // NullPointerException from a null pDirTresDTO.
            throw new DocumentPdfManagerException("generarDirTresDocumento - Ha ocurrido un error "
                    + "al estampar el código DIR3 en el documento.", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (stamper != null) {
                    try {
                        // The stamper is normally already closed at this point. An
                        // IllegalStateException from this second close is only logged at debug
                        // level.
                        stamper.close();
                    } catch (final IllegalStateException ise) {
                        LOG.debug("generarDirTresDocumento - Stamper ya cerrado.");
                    }
                }

                if (buffer != null) {
                    buffer.close();
                }

            } catch (final Exception e) {
                LOG.warn("generarDirTresDocumento - Ha ocurrido un error al cerrar los objetos para la creación del DIR3.");
            }
        }

        return vectorBytes;
    }

    /**
     * Inserta el DIR3 en la hoja.
     *
     * @param pCanvas
     *            ContentByte de la página en la que incluir el DIR3.
     * @param pDirTresDTO
     *            Datos del DIR3.
     * @param pTamanoPagina
     *            Tamaño de la página.
     */
    private final void insertarDirTres(final PdfContentByte pCanvas, final DirTresDTO pDirTresDTO,
    final Rectangle pTamanoPagina) {

        try {
            // Se obtiene el alto y ancho de la página.
            final float altura = pTamanoPagina.getHeight();
            // Sizes come from getPageSizeWithRotation, so a page rotated by 90 or 270 degrees has
            // width and height swapped. A square page takes the landscape branch below.
            final float anchura = pTamanoPagina.getWidth();

            // Se establece la rotación del DIR3.
            float rotacion = ROTACION_DEFECTO;
            if (pDirTresDTO.getRotacion() != null) {
                // Degrees, counter-clockwise; the default 90 runs the text from bottom to top.
                rotacion = pDirTresDTO.getRotacion();
            }

            // Se establece el margen derecho de la hoja.
            float porcentajeDerecho = PORCENTAJE_BORDE_DERECHO;
            if (pDirTresDTO.getMargenDerecho() != null) {
                // A fraction of the page, e.g. 0.05, not 5.
                porcentajeDerecho = pDirTresDTO.getMargenDerecho();
            }

            // Se establece el margen inferior de la hoja.
            float porcentajeInferior = PORCENTAJE_BORDE_INFERIOR;
            if (pDirTresDTO.getMargenInferior() != null) {
                porcentajeInferior = pDirTresDTO.getMargenInferior();
            }

            // Se configura la fuente con el código RGB indicado. De no estar configurada se asume la de defecto.
            // Se trabaja sobre una copia para no alterar la fuente por defecto compartida.
            Font fuente = new Font(FONT_TYPE_DEFAULT);
            // The colour is replaced only when all three components are set; otherwise the copy
            // keeps the default RGB (0, 133, 50).
            if ((pDirTresDTO.getRojo() != null) && (pDirTresDTO.getVerde() != null)
            && (pDirTresDTO.getAzul() != null)) {
                fuente.setColor(pDirTresDTO.getRojo(), pDirTresDTO.getVerde(), pDirTresDTO.getAzul());
            }

            // Se comprueba la orientación de la página (retrato o apaisado).
            if (altura > anchura) {

                // Hoja en formato retrato (vertical).

                // Se calcula el margen derecho. Debe calcularse un porcentaje. Si por ejemplo asumimos el 5%
                // (postura por defecto), si el tamaño del documento es 595px (A4), el margen derecho equivaldrá
                // a 595-(595*0.05)=566px
                // de esta forma, el documento quedará escrito (suponiendo que su rotación es de 90º a la izquierda) a
                // 29.75px desde el borde derecho de la hoja (y como contamos desde el borde derecho de la hoja su
                // posición será de 566px).
                final float posicionX = anchura - (anchura * porcentajeDerecho);

                // Se calcula el margen inferior. Debe calcularse un porcentaje. Si por ejemplo asumimos el 20%
                // (postura por defecto), si el tamaño del documento es 842px (A4), el margen inferior equivaldrá
                // a 842*0.2=168.4px
                // Como en un PDF la coordenada vertical se cuenta desde abajo, estará colocado a 168.4px
                // desde el borde inferior de la hoja.
                final float posicionY = altura * porcentajeInferior;

                // Se añade el DIR3 al PDF.
                ColumnText.showTextAligned(pCanvas, Element.ALIGN_CENTER,
                        new Phrase(pDirTresDTO.getCodigoDir3(), fuente), posicionX, posicionY, rotacion);

            } else {

                // Hoja en formato apaisado (horizontal).

                // Se calcula el margen derecho.
                float posicionX = anchura - (altura * porcentajeDerecho);
                // Landscape default on A4 (842 x 595): x = 842 - 595*0.05 = 812.25 and y =
                // 842*0.20 = 168.4. Above 0.5, x becomes 595 - 595*p, so 0.6 gives 238.
                if (porcentajeDerecho > CINCUENTA_POR_CIENTO) {
                    posicionX = altura - (altura * porcentajeDerecho);
                }

                // Se calcula el margen inferior.
                float posicionY = anchura * porcentajeInferior;
                // With porcentajeInferior above 0.5, y = anchura - altura*p; for A4 landscape and
                // 0.6 that is 842 - 357 = 485.
                if (porcentajeInferior > CINCUENTA_POR_CIENTO) {
                    posicionY = anchura - (altura * porcentajeInferior);
                }

                // Se añade el DIR3 al PDF.
                ColumnText.showTextAligned(pCanvas, Element.ALIGN_CENTER,
                        new Phrase(pDirTresDTO.getCodigoDir3(), fuente), posicionX, posicionY, rotacion);
            }

        } catch (final Exception e) {

            // No se ha podido insertar el DIR3 en la página actual. Lo notificamos pero damos la oportunidad de
            // continuar con el resto de las páginas del documento.
            if ((pCanvas != null) && (pCanvas.getPdfWriter() != null)) {

                // The page number is taken from the canvas's writer when one is available;
                // otherwise the message omits it. Exceptions caught here never reach the caller.
                GeneradorDirTresDocumentoImpl.LOG.error("insertarDirTres - Ha ocurrido un error al insertar el código "
                        + "DIR3 en la página " + pCanvas.getPdfWriter().getPageNumber() + " del documento.\n"
                        + "TRAZA: " + e.getMessage());
            } else {
                GeneradorDirTresDocumentoImpl.LOG.error("insertarDirTres - Ha ocurrido un error al insertar el código "
                        + "DIR3 en la página del documento.\n" + "TRAZA: " + e.getMessage());
            }
        }
    }


}
