/*
 * Holds constants shared across the library: plain numeric literals, plus texts and settings read
 * by key from the textos resource bundle. Every bundle-backed field is resolved once, when the
 * class is first initialized. A missing bundle, a missing key or a non-numeric correction value
 * therefore makes initialization fail with ExceptionInInitializerError. Every later use of the
 * class then fails with NoClassDefFoundError.
 */
package es.pelvovio.pdf.pie.firma.util;

import java.util.ResourceBundle;

public final class Constantes {

	/**
	 * Static fields initialize in textual order, so this bundle must stay declared above every
	 * field that reads it. It is looked up with the default locale, so the texts below follow the
	 * JVM locale in force when the class loads.
	 */
	public static final ResourceBundle TEXTOS_PROPERTIES = ResourceBundle.getBundle("textos");

	/**
	 * The names only restate the values and carry no meaning. Each constant may be read from
	 * several places, so check every use before changing one.
	 */
	public static final int NUMERO_0 = 0;
	public static final int NUMERO_1 = 1;
	public static final int NUMERO_14 = 14;
	public static final int NUMERO_15 = 15;
	public static final int NUMERO_12 = 12;
	public static final int NUMERO_192 = 192;

	public static final float NUMERO_0F = 0f;
	public static final float NUMERO_0_5F = 0.5f;
	public static final float NUMERO_2_5F = 2.5f;
	public static final float NUMERO_4_5F = 4.5f;
	public static final float NUMERO_10F = 10f;
	public static final float NUMERO_20F = 20f;
	public static final float NUMERO_90F = 90f;

	public static final double NUMERO_069D = 0.69D;
	
	// Otros numeros
	public static final float NUMERO_40F = 40f;
	public static final float NUMERO_48F = 48f;
	public static final float NUMERO_134F = 134f;

	// Rotaciones posibles
	public static final int ROTACION_360 = 360;
	public static final int ROTACION_90 = 90;
	public static final int ROTACION_270 = 270;
	public static final int ROTACION_180 = 180;

	/**
	 * This value and CORRECCION_TABLA_RESUMEN_DOCUMENTO are fixed in code, with 120 widened to
	 * 120.0f. The other corrections are read from the bundle, so they can change through the
	 * textos file alone.
	 */
	public static final int CORRECCION_FIRMANTE = 11;
	/**
	 * Float.parseFloat ignores surrounding whitespace but throws NumberFormatException on any
	 * other non-float text. For example, 1,5 written with a comma fails, and that aborts class
	 * initialization.
	 */
	public static final float CORRECCION_TABLA = Float
	        .parseFloat(TEXTOS_PROPERTIES.getString("correccionAltura"));
	public static final float CORRECCION_TABLA_UNA_FILA = Float
	        .parseFloat(TEXTOS_PROPERTIES.getString("correccionAlturaUnaFila"));
	public static final float CORRECCION_TABLA_COMPULSA = Float.parseFloat(TEXTOS_PROPERTIES
	        .getString("correccionAlturaCompulsa"));
	public static final float CORRECCION_TABLA_RESUMEN_DOCUMENTO = 120;
	public static final float CORRECCION_DIR_TRES = Float
	        .parseFloat(TEXTOS_PROPERTIES.getString("correccionDir3"));

	/**
	 * getString throws MissingResourceException when a key is absent, so each key used here must
	 * exist in textos or no constant of this class becomes usable.
	 */
	public static final String FONT = TEXTOS_PROPERTIES.getString("fontTypeRuta");
	public static final String FONT_COD_VERIFICACION = TEXTOS_PROPERTIES.getString("fontTypeRuta2");
	public static final String FONT_RESALTADO = TEXTOS_PROPERTIES.getString("fontTypeResaltado");
	public static final String PROFILE = TEXTOS_PROPERTIES.getString("colorProfileRuta");
	public static final String PROPIEDAD_APLICACION = TEXTOS_PROPERTIES.getString("propiedadAplicacion");

	public static final String TEXTO_FIRMADO_POR = TEXTOS_PROPERTIES.getString("firmadoPor");
	public static final String TEXTO_FECHA = TEXTOS_PROPERTIES.getString("fechaFirma");
	/**
	 * Only read as text here; nothing in this class checks that it forms a valid date pattern.
	 */
	public static final String FORMATO_FECHA = TEXTOS_PROPERTIES.getString("formatoFecha");
	public static final String TEXTO_COD_FIRMA = TEXTOS_PROPERTIES.getString("idFirma");
	public static final String TEXTO_PAGINA = TEXTOS_PROPERTIES.getString("numPagina");

	public static final String TEXTO_CODIGO_FIRMA = TEXTOS_PROPERTIES.getString("cabeceraCodigo");
	public static final String TEXTO_CABECERA_URL_VERIFICACION = TEXTOS_PROPERTIES.getString("cabeceraUrlValidacion");
	public static final String TEXTO_VERIFICACION = TEXTOS_PROPERTIES.getString("verificacion");
	public static final String TEXTO_IDENTIFICADOR_ENI = TEXTOS_PROPERTIES.getString("identEniDoc");
	public static final String TEXTO_ORGANO_DOC = TEXTOS_PROPERTIES.getString("organoDoc");
	public static final String TEXTO_FECHA_DOC = TEXTOS_PROPERTIES.getString("fechaDoc");
	public static final String TEXTO_ORIGEN_DOC = TEXTOS_PROPERTIES.getString("origenDoc");
	public static final String TEXTO_ESTADO_ELABORACION_DOC = TEXTOS_PROPERTIES.getString("estadoElabDoc");
	public static final String TEXTO_FORMATO_DOC = TEXTOS_PROPERTIES.getString("formatoDoc");
	public static final String TEXTO_TIPO_DOCUMENTAL_DOC = TEXTOS_PROPERTIES.getString("tipoDocumentalDoc");
	public static final String TEXTO_DATOS_FIRMAS_DOC = TEXTOS_PROPERTIES.getString("datosFirmasDoc");
	public static final String TEXTO_COD_SEGURO = TEXTOS_PROPERTIES.getString("codigoSeguro");
	public static final String TEXTO_VERIFIRMA1 = TEXTOS_PROPERTIES.getString("textoVeriFirma1");
	public static final String TEXTO_VERIFIRMA2 = TEXTOS_PROPERTIES.getString("textoVeriFirma2");
	public static final String TEXTO_URL_VERIFICACION = TEXTOS_PROPERTIES.getString("urlVerificacion");
	public static final String TEXTO_ID_TRANSACCION_FIRMA = TEXTOS_PROPERTIES.getString("idTransaccionFirma");

	public static final String TEXTO_CENTRO_DIRECTIVO = TEXTOS_PROPERTIES.getString("centroDirectivo");
	public static final String TEXTO_FECHA_EMISION = TEXTOS_PROPERTIES.getString("fechaEmision");
	public static final String TEXTO_CONSEJERIA_ENTIDAD = TEXTOS_PROPERTIES.getString("consejeriaEntidad");
	public static final String TEXTO_LUGAR_EMISION = TEXTOS_PROPERTIES.getString("lugarEmision");
	public static final String TEXTO_CODIGO = TEXTOS_PROPERTIES.getString("codigo");
	public static final String TEXTO_NUM_HABILITACION = TEXTOS_PROPERTIES.getString("firmadoPorFH");
	public static final String TEXTO_FIRMANTE_REPRESENTANTE = TEXTOS_PROPERTIES.getString("firmadoRepr");

	/**
	 * Private and empty so that the class cannot be instantiated; it exists only for its static
	 * members.
	 */
	private Constantes() {

	}
}
