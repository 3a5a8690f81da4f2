package es.pelvovio.pdf.pie.firma.impl;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;
import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO;
import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO.TIPO_CAJETIN;
import es.pelvovio.pdf.pie.firma.excepcion.PieFirmaException;
import es.pelvovio.pdf.pie.firma.interfaz.IGeneradorPieFirma;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Inserta el pie de firma, con el cajetín del tipo indicado, al pie de cada página de un
 * documento PDF.
 */
public class GeneradorPieFirmaImpl implements IGeneradorPieFirma {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Objeto Logger para incluir trazas log en la clase.
	 */
	private static final transient Logger LOG = LogManager.getLogger(GeneradorPieFirmaImpl.class);

	/**
	 * Tamaño de la letra del cajetín, el mismo que el del resumen del documento.
	 */
	private static final float TAMANO_LETRA = 7f;

	/**
	 * Separación entre dos datos de una misma línea.
	 */
	private static final String SEPARADOR = "   ";

	// Tipos de letras: etiquetas, valores y código de verificación.
	private static final Font FONT_ETIQUETA = FontFactory.getFont(Constantes.FONT, BaseFont.CP1252, true,
			TAMANO_LETRA);
	private static final Font FONT_VALOR = FontFactory.getFont(Constantes.FONT_RESALTADO, BaseFont.CP1252, true,
			TAMANO_LETRA);
	private static final Font FONT_CODIGO = FontFactory.getFont(Constantes.FONT_COD_VERIFICACION, BaseFont.CP1252,
			true, TAMANO_LETRA);

	/**
	 * Color gris claro de los bordes del cajetín.
	 */
	private static final BaseColor COLOR_BORDE = new BaseColor(Constantes.NUMERO_192, Constantes.NUMERO_192,
			Constantes.NUMERO_192);

	/**
	 * Texto de la aplicación que figura como autor y creador del PDF.
	 */
	private String propiedadAplicacion = Constantes.PROPIEDAD_APLICACION;

	@Override
	public void setPropiedadAplicacion(String propiedadAplicacion) {
		this.propiedadAplicacion = propiedadAplicacion;
	}

	@Override
	public final byte[] insertarPieDocumento(PieFirmaDTO pieFirmaDTO) throws PieFirmaException {
		PdfReader reader = null;
		try {
			reader = new PdfReader(pieFirmaDTO.getDocumentoOriginal());
			// Un PDF protegido no admite el estampado: se devuelve tal cual.
			if (reader.isEncrypted()) {
				LOG.warn("insertarPieDocumento - No ha sido posible insertar el pie de firma en el documento ya que é"
						+ "ste se encuentra protegido.");
				return pieFirmaDTO.getDocumentoOriginal();
			}
			LOG.info("Servicio de inserción del pie de firma. Comienza el proceso de generado.");
			final long timeInicio = System.currentTimeMillis();
			final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// PdfStamper gira el contenido añadido con la página, así que se escribe en las
			// coordenadas de la página tal como se ve (getPageSizeWithRotation).
			final PdfStamper stamper = new PdfStamper(reader, buffer);
			final int totalPaginas = reader.getNumberOfPages();
			for (int pagina = 1; pagina <= totalPaginas; pagina++) {
				try {
					insertarPie(stamper.getOverContent(pagina), reader.getPageSizeWithRotation(pagina), pieFirmaDTO,
							pagina + "/" + totalPaginas);
				} catch (final Exception e) {
					// Se notifica y se sigue con el resto de páginas.
					LOG.error("insertarPieDocumento - Ha ocurrido un error al insertar el pie de firma en la página "
							+ pagina + " del documento.", e);
				}
			}
			final HashMap<String, String> info = reader.getInfo();
			info.put("Author", propiedadAplicacion);
			info.put("Creator", propiedadAplicacion);
			stamper.setMoreInfo(info);
			stamper.close();
			LOG.info("Finalizada la inserción del pie de firma en todas las páginas del documento. "
					+ (System.currentTimeMillis() - timeInicio) + "ms.");
			return buffer.toByteArray();
		} catch (final Exception e) {
			throw new PieFirmaException("insertarPieDocumento - Ha ocurrido un error al insertar el pie de firma en "
					+ "el documento.", e);
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Escribe el cajetín a lo ancho de la página, sobre su borde inferior.
	 */
	private void insertarPie(final PdfContentByte canvas, final Rectangle tamanoPagina, final PieFirmaDTO pieFirmaDTO,
			final String numeroPagina) {
		final PdfPTable cajetin = construirCajetin(canvas, pieFirmaDTO, numeroPagina);
		cajetin.setTotalWidth(tamanoPagina.getWidth() - 2 * Constantes.NUMERO_20F);
		cajetin.setLockedWidth(true);
		float correccion = Constantes.CORRECCION_TABLA;
		if (pieFirmaDTO.getTipoCajetin() == TIPO_CAJETIN.UNA_FILA) {
			correccion = Constantes.CORRECCION_TABLA_UNA_FILA;
		} else if (pieFirmaDTO.getTipoCajetin() == TIPO_CAJETIN.COMPULSA) {
			correccion = Constantes.CORRECCION_TABLA_COMPULSA;
		}
		cajetin.writeSelectedRows(0, -1, tamanoPagina.getLeft() + Constantes.NUMERO_20F,
				tamanoPagina.getBottom() + correccion + cajetin.getTotalHeight(), canvas);
	}

	/**
	 * Construye el cajetín: sus filas según el tipo (TRES_FILAS si no lo tiene) y, si se
	 * pide, el código de barras a su derecha.
	 */
	private PdfPTable construirCajetin(final PdfContentByte canvas, final PieFirmaDTO pieFirmaDTO,
			final String numeroPagina) {
		final TIPO_CAJETIN tipo = pieFirmaDTO.getTipoCajetin();
		final Phrase firmantes = tipo == TIPO_CAJETIN.ASISTENCIA ? textoHabilitacion(pieFirmaDTO)
				: textoFirmantes(pieFirmaDTO.getFirmantes());
		final Phrase codigo = new Phrase();
		anadir(codigo, Constantes.TEXTO_CODIGO_FIRMA, new Chunk(valor(pieFirmaDTO.getCodVerificacionFirma()),
				FONT_CODIGO));
		anadir(codigo, SEPARADOR + Constantes.TEXTO_PAGINA, numeroPagina);

		final List<Phrase[]> filas = new ArrayList<Phrase[]>();
		if (tipo == TIPO_CAJETIN.UNA_FILA) {
			filas.add(new Phrase[] { firmantes, codigo, textoUrl(pieFirmaDTO) });
		} else if (tipo == TIPO_CAJETIN.DOS_FILAS) {
			filas.add(new Phrase[] { firmantes });
			filas.add(new Phrase[] { codigo, textoUrl(pieFirmaDTO) });
		} else {
			if (tipo == TIPO_CAJETIN.COMPULSA) {
				filas.add(new Phrase[] { new Phrase(valor(pieFirmaDTO.getTituloCabecera()), FONT_VALOR) });
				filas.add(new Phrase[] { textoCompulsa(pieFirmaDTO) });
			}
			filas.add(new Phrase[] { firmantes });
			filas.add(new Phrase[] { codigo });
			final Phrase verificacion = new Phrase(Constantes.TEXTO_VERIFIRMA1, FONT_ETIQUETA);
			anadir(verificacion, "", pieFirmaDTO.getUrlVerificacion());
			verificacion.add(new Chunk(Constantes.TEXTO_VERIFIRMA2, FONT_ETIQUETA));
			filas.add(new Phrase[] { verificacion });
		}

		// Cada fila reparte las 12 columnas entre sus celdas (1, 2 o 3); sin firmantes no hay celda.
		final PdfPTable contenido = new PdfPTable(Constantes.NUMERO_12);
		for (final Phrase[] fila : filas) {
			final Phrase[] textos = Arrays.stream(fila).filter(Objects::nonNull).toArray(Phrase[]::new);
			for (final Phrase texto : textos) {
				final PdfPCell celda = new PdfPCell(texto);
				celda.setColspan(Constantes.NUMERO_12 / textos.length);
				celda.setPadding(Constantes.NUMERO_2_5F);
				celda.setBorderColor(COLOR_BORDE);
				contenido.addCell(celda);
			}
		}
		if (!pieFirmaDTO.isCodigoBarras()) {
			return contenido;
		}

		final Barcode128 codigoBarras = new Barcode128();
		codigoBarras.setCode(pieFirmaDTO.getCodVerificacionFirma());
		codigoBarras.setBarHeight(Constantes.NUMERO_20F);
		final PdfPTable cajetin = new PdfPTable(new float[] { Constantes.NUMERO_134F, Constantes.NUMERO_40F });
		cajetin.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		cajetin.getDefaultCell().setPadding(Constantes.NUMERO_0F);
		cajetin.addCell(contenido);
		final PdfPCell celda = new PdfPCell(codigoBarras.createImageWithBarcode(canvas, null, null), true);
		celda.setPadding(Constantes.NUMERO_4_5F);
		celda.setBorderColor(COLOR_BORDE);
		cajetin.addCell(celda);
		return cajetin;
	}

	/**
	 * Una línea por firmante: nombre, fecha y, si lo tiene, su código de firma; null si no
	 * hay firmantes.
	 */
	private Phrase textoFirmantes(final List<FirmanteDTO> firmantes) {
		if (firmantes == null || firmantes.isEmpty()) {
			return null;
		}
		final Phrase texto = new Phrase();
		for (final FirmanteDTO firmante : firmantes) {
			if (!texto.isEmpty()) {
				texto.add(Chunk.NEWLINE);
			}
			anadir(texto, Constantes.TEXTO_FIRMADO_POR, firmante.getNombreCompleto());
			anadir(texto, SEPARADOR + Constantes.TEXTO_FECHA, fecha(firmante.getFechaFirma()));
			if (firmante.getCodVerificacionFirma() != null) {
				anadir(texto, SEPARADOR + Constantes.TEXTO_COD_FIRMA, firmante.getCodVerificacionFirma());
			}
		}
		return texto;
	}

	/**
	 * Datos del funcionario habilitado, en lugar de los firmantes (ASISTENCIA).
	 */
	private Phrase textoHabilitacion(final PieFirmaDTO pieFirmaDTO) {
		final Phrase texto = new Phrase();
		anadir(texto, Constantes.TEXTO_NUM_HABILITACION, pieFirmaDTO.getNumHabilitacion());
		anadir(texto, SEPARADOR + Constantes.TEXTO_FECHA, fecha(pieFirmaDTO.getFechaFirmaHabilitacion()));
		return texto;
	}

	/**
	 * Datos del emisor de la compulsa; la fecha de emisión es la del primer firmante.
	 */
	private Phrase textoCompulsa(final PieFirmaDTO pieFirmaDTO) {
		final List<FirmanteDTO> firmantes = pieFirmaDTO.getFirmantes();
		final Phrase texto = new Phrase();
		anadir(texto, Constantes.TEXTO_CENTRO_DIRECTIVO, pieFirmaDTO.getCentro());
		anadir(texto, SEPARADOR + Constantes.TEXTO_CONSEJERIA_ENTIDAD, pieFirmaDTO.getConsejeria());
		texto.add(Chunk.NEWLINE);
		anadir(texto, Constantes.TEXTO_LUGAR_EMISION, pieFirmaDTO.getLugarEmision());
		anadir(texto, SEPARADOR + Constantes.TEXTO_FECHA_EMISION,
				fecha(firmantes == null || firmantes.isEmpty() ? null : firmantes.get(0).getFechaFirma()));
		return texto;
	}

	/**
	 * Dirección de verificación con su cabecera, para las filas que comparte con otros datos.
	 */
	private Phrase textoUrl(final PieFirmaDTO pieFirmaDTO) {
		final Phrase texto = new Phrase();
		anadir(texto, Constantes.TEXTO_CABECERA_URL_VERIFICACION, pieFirmaDTO.getUrlVerificacion());
		return texto;
	}

	private void anadir(final Phrase texto, final String etiqueta, final String valor) {
		anadir(texto, etiqueta, new Chunk(valor(valor), FONT_VALOR));
	}

	private void anadir(final Phrase texto, final String etiqueta, final Chunk valor) {
		texto.add(new Chunk(etiqueta, FONT_ETIQUETA));
		texto.add(valor);
	}

	private String valor(final String valor) {
		return valor == null ? "" : valor;
	}

	private String fecha(final Date fecha) {
		return fecha == null ? "" : new SimpleDateFormat(Constantes.FORMATO_FECHA).format(fecha);
	}
}
