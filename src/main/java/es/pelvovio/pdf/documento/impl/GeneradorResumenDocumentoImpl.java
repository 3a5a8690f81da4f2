/*
 * Builds a one-page PDF/A-1B summary sheet for a document and returns it as bytes.
 * generarResumenDocumento opens an iText PdfAWriter over an in-memory buffer, embeds an ICC colour
 * profile, and asks construirCajetinEniConFirmas for the summary table. It then pushes the table
 * down the page with a fixed-height spacer table sized from the table's measured height. The
 * author and creator text comes from a per-instance value chosen at construction or set later, and
 * it is read only when the document is closed. Every failure is wrapped in
 * DocumentPdfManagerException.
 */
package es.pelvovio.pdf.documento.impl;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Meta;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ICC_Profile;
import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfAWriter;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import es.pelvovio.pdf.documento.DTO.DocumentoDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;
import es.pelvovio.pdf.documento.interfaz.IGeneradorResumenDocumento;
import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;
import es.pelvovio.pdf.pie.firma.excepcion.PieFirmaException;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GeneradorResumenDocumentoImpl implements IGeneradorResumenDocumento {

	private static final long serialVersionUID = 1L;
	
    /**
     * Static, so one logger is shared by every instance; transient has no effect on a static
     * field.
     */
    private static final transient Logger LOG = LogManager.getLogger(GeneradorResumenDocumentoImpl.class);
    
    //Tipos de letras
    private static final Font FONT_TYPE_DEFAULT = FontFactory.getFont(Constantes.FONT, BaseFont.CP1252, true, 7);
    /**
     * The three fonts are built once from Constantes.FONT with CP1252 encoding and embedding
     * turned on, at size 7. They differ only in style: plain for labels, italic for the signatures
     * heading, bold for values.
     */
    private static final Font FONT_TYPE_DEFAULT_CURSIVA = FontFactory.getFont(Constantes.FONT, BaseFont.CP1252, true, 7, Font.ITALIC);
    private static final Font FONT_TYPE_RESALTADO = FontFactory.getFont(Constantes.FONT, BaseFont.CP1252, true, 7, Font.BOLD);
    
    /**
     * Clave de la propiedad de configuración que contiene el texto de la aplicación
     * que se asigna como autor y creador del pdf.
     */
    public static final String TEXTO_PROPIEDAD_APLICACION = "TEXTO_PROPIEDAD_APLICACION";
    
    /**
     * Variable donde se almacena el valor que recibimos en el properties con la clave TEXTO_PROPIEDAD_APLICACION.
     */
    private String PROPIEDAD_APLICACION;
    
    /**
     * Uses the default application text from Constantes; no configuration is read.
     */
    public GeneradorResumenDocumentoImpl() {
        this.PROPIEDAD_APLICACION = Constantes.PROPIEDAD_APLICACION;
    }
    
    public GeneradorResumenDocumentoImpl (Properties config)
    {
    	// Falls back to the Constantes default when config is null, has no entries, or lacks
    	// TEXTO_PROPIEDAD_APLICACION. It also falls back when that key maps to a zero-length
    	// string, but whitespace-only text is accepted as given.
    	if (config != null && !config.isEmpty() && isNotEmpty(config.getProperty(TEXTO_PROPIEDAD_APLICACION)))
        {
            this.PROPIEDAD_APLICACION = config.getProperty(TEXTO_PROPIEDAD_APLICACION);
        }
        else
        {
            this.PROPIEDAD_APLICACION = Constantes.PROPIEDAD_APLICACION;
        }
    }
    
    /**
     * Any null or absent tipo de cajetín selects the ENI layout. A null documentoDTO fails at the
     * first getter with a NullPointerException, which the outer catch wraps like any other error.
     */
    @Override
    public final byte[] generarResumenDocumento(DocumentoDTO documentoDTO) throws DocumentPdfManagerException {
        // vector de bytes del cajetin resumen del documento
        byte[] vectorBytes = null;

        // PieFirmaException thrown by the inner blocks is also caught by the outer catch
        // (Exception), so callers only ever see DocumentPdfManagerException with the original as
        // its cause.
        try {
            LOG.info("Servicio de generación de resumen de documento. Comienza el proceso de generado.");
            long timeInicio = System.currentTimeMillis();

            @SuppressWarnings("resource")
            Document document = new Document();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();// nos servirá para devolverlo con el documento ya con el cajetín insertado.

            PdfAWriter writer = null;
            /*Para generar la plantilla PDF escribimos con este writer en el buffer*/
            try {
                // Binding the writer to the document must happen before open(). PDF_A_1B makes
                // iText check PDF/A-1B rules as content is written, which is why the colour
                // profile below is required.
                writer = PdfAWriter.getInstance(document, buffer, PdfAConformanceLevel.PDF_A_1B);
            } catch (DocumentException e) {
                throw new PieFirmaException("No se ha podido crear el documento: " + e.getMessage());
            }
            // createXmpMetadata, the creation date and the producer Meta are set before open(), so
            // they go into the document information that open() initialises.
            writer.setPdfVersion(PdfAWriter.PDF_VERSION_1_7);
            writer.createXmpMetadata();
            document.addCreationDate();
            document.add(new Meta(Meta.PRODUCER, "Ventanilla electrónica"));

            //Open the document
            document.open();

            //Incrustamos el perfil de color
            ICC_Profile icc = null;
            // A missing resource or an unreadable profile both end here and abort the whole
            // generation; the stream is closed by try-with-resources either way.
            try (InputStream perfil = getClass().getResourceAsStream(Constantes.PROFILE)) {
                icc = ICC_Profile.getInstance(perfil);
            } catch (Exception e) {
                throw new PieFirmaException("Se ha producido un error al cargar el espacio de color: " + e.getMessage());
            }
            try {
                // Registers the loaded sRGB profile as the PDF/A output intent. Without an output
                // intent, a PDF/A-1B writer will not produce the file.
                writer.setOutputIntents("Custom", "PDFA sRGB", "http://www.color.org", "sRGB_IEC61966-2-1_withBPC", icc);
            } catch (IOException e) {
                throw new PieFirmaException("Se ha producido un error al incrustar el perfil de color.");
            }
           
            //Creación de la tabla para el resumen del documento. Esta tabla se construirá en función del tipo de cajetín.
            //Según el tipo de cajetín se llamará a un constructor u otro del cajetín.
            PdfPTable tablaResumenDocumento = new PdfPTable(Constantes.NUMERO_12);    
            // When tipo de cajetín has any other value, the empty table created just above is
            // kept, and the page holds only the spacer.
            if(documentoDTO.getTipoCajetin() == null || documentoDTO.getTipoCajetin() == DocumentoDTO.TIPO_CAJETIN.ENI_CON_FIRMAS)
            {
                tablaResumenDocumento = construirCajetinEniConFirmas(documentoDTO);
            }
            //Se calcula la altura del margen de la página, para que quede el cajetín centrado
            // La tabla necesita su anchura para que getTotalHeight() la mida.
            tablaResumenDocumento.setTotalWidth((document.right() - document.left()) * tablaResumenDocumento.getWidthPercentage() / 100);
            // Half of the spare page height becomes the spacer. For example, with the A4 height of
            // 842pt and a 200pt table, the spacer cell is fixed at 321pt. The document's own top
            // margin still adds to this.
            float correccion = (PageSize.A4.getHeight()-tablaResumenDocumento.getTotalHeight())/2;
            // A borderless single-column table with one empty cell of fixed height acts as
            // vertical padding, because an empty cell alone would collapse to no height.
            PdfPTable margenSuperiorPagina = new PdfPTable(Constantes.NUMERO_1);
            margenSuperiorPagina.setSpacingBefore(Constantes.NUMERO_0F);
            margenSuperiorPagina.setSpacingAfter(Constantes.NUMERO_0F);
            margenSuperiorPagina.setWidthPercentage(Constantes.NUMERO_90F);
            margenSuperiorPagina.getDefaultCell().setBorderWidth(Constantes.NUMERO_0F);
            PdfPCell celda = new PdfPCell();
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celda.setFixedHeight(correccion);            
            celda.setBorder(Rectangle.NO_BORDER);
            margenSuperiorPagina.addCell(celda);
            
            //Agregamos el contenido al buffer
            try {
                //Añadimos la tabla resumen del documento
                document.add(margenSuperiorPagina);
                // The spacer must be added before the summary table so that the table lands below
                // it.
                document.add(tablaResumenDocumento);

            } catch (DocumentException e) {
                throw new PieFirmaException("No se ha podido crear el documento: " + e.getMessage());
            }

            //Cerramos el documento
            document.newPage();
            // Author and creator both take PROPIEDAD_APLICACION as it stands at this moment, so a
            // setter call made before generation takes effect here.
            document.addAuthor(PROPIEDAD_APLICACION);
            // The subject is written only when there is a CSV, in the form HCV=<code>.
            if (isNotEmpty(documentoDTO.getCodigoSeguroVerificacion())) {
                document.addSubject("HCV=" + documentoDTO.getCodigoSeguroVerificacion());
            }
            document.addCreator(PROPIEDAD_APLICACION);
            // Closing finalises the PDF into buffer; toByteArray must come after close, or the
            // output would be incomplete.
            document.close();

            vectorBytes = buffer.toByteArray();

            long timeFinal = System.currentTimeMillis();
            LOG.info("Finalizada la impresión del cajetín en todas las páginas del documento. "+ (timeFinal - timeInicio) + "ms.");

        } catch (Exception e) {
            throw new DocumentPdfManagerException("generarResumenDocumento - Ha ocurrido un error al crear el cajetín resumen del documento.", e);
        }
        return vectorBytes;
    }

    /**
     * Bean-style access to the author and creator text; the setter accepts any value, including
     * null, without falling back to the default.
     */
    public String getPROPIEDAD_APLICACION() {
        return PROPIEDAD_APLICACION;
    }

    public void setPROPIEDAD_APLICACION(String PROPIEDAD_APLICACION) {
        this.PROPIEDAD_APLICACION = PROPIEDAD_APLICACION;
    }

    /***
     * Metodo que construye el cajetin resumen del documento cuando es de tipo ENI
     * @param documentoDTO
     * @return tablaResumenDocumento El cajetín resumen del documento de tipo ENI
     */
    private final PdfPTable construirCajetinEniConFirmas(DocumentoDTO documentoDTO) {
        // All full-width rows span Constantes.NUMERO_12 columns. The spacing settings, width
        // percentage and borderless default cell match those of the spacer table in
        // generarResumenDocumento.
        PdfPTable tablaResumenDocumento = new PdfPTable(Constantes.NUMERO_12);
        tablaResumenDocumento.setSpacingBefore(Constantes.NUMERO_0F);
        tablaResumenDocumento.setSpacingAfter(Constantes.NUMERO_0F);
        tablaResumenDocumento.setWidthPercentage(Constantes.NUMERO_90F);
        tablaResumenDocumento.getDefaultCell().setBorderWidth(Constantes.NUMERO_0F);

        //Se añade el nombre del documento
        PdfPCell celda = new PdfPCell(new Paragraph(documentoDTO.getNombreDocumento(), FONT_TYPE_RESALTADO));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setColspan(Constantes.NUMERO_12);        
        tablaResumenDocumento.addCell(celda);

        //Se añaden los datos del documento
        Paragraph datosDocumento = new Paragraph("", FONT_TYPE_DEFAULT);
        Paragraph valores;
		if (isNotEmpty(documentoDTO.getIdentificadorEni())) {
			datosDocumento.add(Constantes.TEXTO_IDENTIFICADOR_ENI);
			valores = new Paragraph(documentoDTO.getIdentificadorEni(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
            datosDocumento.add(Chunk.NEWLINE);
        }
        // Organ, date and format are always printed, even when their values are null or empty.
        // Identifier, origin, state, document type, CSV and transaction id are printed only when
        // their values are non-empty.
        datosDocumento.add(Constantes.TEXTO_ORGANO_DOC);
        valores = new Paragraph(documentoDTO.getOrgano(), FONT_TYPE_RESALTADO);
        datosDocumento.add(valores);
        datosDocumento.add(Chunk.NEWLINE);

        datosDocumento.add(Constantes.TEXTO_FECHA_DOC);
        // A null fecha prints as an empty value, because dateToString returns "".
        valores = new Paragraph(dateToString(documentoDTO.getFechaDocumento()), FONT_TYPE_RESALTADO);
        datosDocumento.add(valores);
        datosDocumento.add(Chunk.NEWLINE);

        if (isNotEmpty(documentoDTO.getOrigen())) {
            datosDocumento.add(Constantes.TEXTO_ORIGEN_DOC);
            valores = new Paragraph(documentoDTO.getOrigen(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
            datosDocumento.add(Chunk.NEWLINE);
        }
        
        if (isNotEmpty(documentoDTO.getEstadoElaboracion())) {
            datosDocumento.add(Constantes.TEXTO_ESTADO_ELABORACION_DOC);
            valores = new Paragraph(documentoDTO.getEstadoElaboracion(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
            datosDocumento.add(Chunk.NEWLINE);
        }
        
        datosDocumento.add(Constantes.TEXTO_FORMATO_DOC);
        valores = new Paragraph(documentoDTO.getFormatoDoc(), FONT_TYPE_RESALTADO);
        datosDocumento.add(valores);
        datosDocumento.add(Chunk.NEWLINE);

        if (isNotEmpty(documentoDTO.getTipoDocumental())) {
            datosDocumento.add(Constantes.TEXTO_TIPO_DOCUMENTAL_DOC);
            valores = new Paragraph(documentoDTO.getTipoDocumental(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
            datosDocumento.add(Chunk.NEWLINE);
        }
        
        //Código seguro verificación (CSV)
        if (isNotEmpty(documentoDTO.getCodigoSeguroVerificacion())) {
            datosDocumento.add(Constantes.TEXTO_COD_SEGURO);
            valores = new Paragraph(documentoDTO.getCodigoSeguroVerificacion(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
            datosDocumento.add(Chunk.NEWLINE);

            //URL de verificación
            datosDocumento.add(Constantes.TEXTO_URL_VERIFICACION);
            // The verification address is built as the base URL plus "code/" plus the CSV. For
            // example, a base of X/ with code ABC gives X/code/ABC. A null base turns into the
            // text "null" through string concatenation.
            Phrase urlVerificacion = new Phrase(documentoDTO.getUrlVerificacion() + "code/" + documentoDTO.getCodigoSeguroVerificacion(), FONT_TYPE_RESALTADO);
            datosDocumento.add(urlVerificacion);
            datosDocumento.add(Chunk.NEWLINE);
        }
        
        //Identificador de la transacción de firma
        if (isNotEmpty(documentoDTO.getIdTransaccionFirma())) {
            // As the last entry, this one adds no trailing line break.
            datosDocumento.add(Constantes.TEXTO_ID_TRANSACCION_FIRMA);
            valores = new Paragraph(documentoDTO.getIdTransaccionFirma(), FONT_TYPE_RESALTADO);
            datosDocumento.add(valores);
        }
        
        celda = new PdfPCell(datosDocumento);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setColspan(Constantes.NUMERO_12);
        tablaResumenDocumento.addCell(celda);


        //Se añaden los firmantes si los hubiera
        if (isNotEmpty(documentoDTO.getFirmantes())) {
            //Título de la sección de firmas
            celda = new PdfPCell(new Paragraph(Constantes.TEXTO_DATOS_FIRMAS_DOC, FONT_TYPE_DEFAULT_CURSIVA));
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celda.setColspan(Constantes.NUMERO_12);
            tablaResumenDocumento.addCell(celda);
            //Nombre con apellidos y fecha de cada uno de los firmantes
            for (FirmanteDTO firmante : documentoDTO.getFirmantes()) {
                celda = new PdfPCell(new Phrase(firmante.getNombreCompleto(), FONT_TYPE_DEFAULT));
                celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setColspan(10);
                celda.setBorder(Rectangle.LEFT);
                tablaResumenDocumento.addCell(celda);
                celda = new PdfPCell(new Phrase(dateToString(firmante.getFechaFirma()), FONT_TYPE_DEFAULT));
                celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setColspan(2);
                celda.setBorder(Rectangle.RIGHT);
                tablaResumenDocumento.addCell(celda);
            }
            // An empty full-width cell with only a top border draws the bottom line that closes
            // the frame under the last signer.
            celda = new PdfPCell();
            celda.setColspan(Constantes.NUMERO_12);
            celda.setBorder(Rectangle.TOP);
            tablaResumenDocumento.addCell(celda);
        }

        return tablaResumenDocumento;
    }
    
    /**
     * Returns "" for a null date or when formatting fails; the failure is logged, not thrown. A
     * new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * threads.
     */
    private final String dateToString(Date fecha) {
        String dato = "";
        if (fecha != null) {
            try {
                SimpleDateFormat formateador = new SimpleDateFormat(Constantes.FORMATO_FECHA);
                dato = formateador.format(fecha);
            } catch (Exception e) {
                LOG.error("Ha ocurrido un error al formatear la fecha. Se devuelve una fecha nula. TRAZA:\n", e);
            }
        }
        return dato;
    }
    
    /**
     * Treats null and zero-length input the same; for strings, whitespace-only text counts as not
     * empty.
     */
    private final boolean isNotEmpty(Collection<?> coleccion) {
        return !(coleccion == null || coleccion.isEmpty());
    }

    private final boolean isNotEmpty(String cadena) {
        return !(cadena == null || cadena.length() == 0);
    }

}
