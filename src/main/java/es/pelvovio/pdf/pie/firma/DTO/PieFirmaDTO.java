package es.pelvovio.pdf.pie.firma.DTO;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Carries the PDF bytes and the data needed to stamp a signature footer on it; which fields stay
 * null depends on the constructor used.
 */
public class PieFirmaDTO implements Serializable {
	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Enum de los tipo de cajet\u00edn de los que se puede disponer.
	 * 
	 * 
	 */
	public static enum TIPO_CAJETIN {
		/**
		 * Constructors set ASISTENCIA or COMPULSA themselves; the row types are only assigned when
		 * passed in or set explicitly.
		 */
		ASISTENCIA, COMPULSA, DOS_FILAS, TRES_FILAS, UNA_FILA
	};

	private String centro;
	// Codigo Verificacion Firma
	private String codVerificacionFirma;
	private String consejeria;
	/**
	 * Boolean.FALSE unboxes to false; only the habilitation constructor or the setter switches the
	 * barcode on.
	 */
	private boolean codigoBarras = Boolean.FALSE;
	// PDF original
	private byte[] documentoOriginal;
	/**
	 * Only the habilitation constructor sets this date and numHabilitacion.
	 */
	private Date fechaFirmaHabilitacion;

	// Lista de firmantes
	private List<FirmanteDTO> firmantes;
	private String lugarEmision;
	private String numHabilitacion;
	private TIPO_CAJETIN tipoCajetin;

	private String tituloCabecera;
	// Url del validador
	private String urlVerificacion;

	public PieFirmaDTO() {
		super();
	}

	/**
	 * Constructor completo
	 * 
	 * @param codVerificacionFirma
	 *            C\u00f3digo de verificaci\u00f3n de la adjunta.
	 * @param documentoOriginal
	 *            Documento al que se le insertar\u00e1 el pie.
	 * @param firmantes
	 *            Lista con los firmantes
	 * @param urlVerificacion
	 *            Direcci\u00f3n del validador
	 * @param tituloCabecera
	 *            T\u00edtulo que aparecer\u00e1 en el pie
	 * @param centro
	 *            Centro del emisor de la adjunta.
	 * @param consejeria
	 *            Consejer\u00eda del emisor de la adjunta.
	 * @param lugarEmision
	 *            Lugar de emisi\u00f3n de la adjunta.
	 */
	public PieFirmaDTO(String codVerificacionFirma, byte[] documentoOriginal, List<FirmanteDTO> firmantes,
			String urlVerificacion, String tituloCabecera, String centro, String consejeria, String lugarEmision) {
		super();

		this.codVerificacionFirma = codVerificacionFirma;
		this.documentoOriginal = documentoOriginal;
		this.firmantes = firmantes;
		this.urlVerificacion = urlVerificacion;

		this.tituloCabecera = tituloCabecera;
		this.centro = centro;
		this.consejeria = consejeria;
		this.lugarEmision = lugarEmision;

		// The full constructor always uses the COMPULSA box type.
		this.tipoCajetin = TIPO_CAJETIN.COMPULSA;

	}

	/**
	 * Constructor con tipo de pie.
	 * 
	 * @param codVerificacionFirma
	 *            C\u00f3digo de verificaci\u00f3n de la adjunta.
	 * @param documentoOriginal
	 *            Documento al que se le insertar\u00e1 el pie.
	 * @param firmantes
	 *            Lista con los firmantes
	 * @param urlVerificacion
	 *            Direcci\u00f3n del validador
	 * @param tipoCajetin
	 *            Tipo de pie.
	 */
	public PieFirmaDTO(String codVerificacionFirma, byte[] documentoOriginal, List<FirmanteDTO> firmantes,
			String urlVerificacion, TIPO_CAJETIN tipoCajetin) {
		// tipoCajetin is stored as passed, so it may be null here.
		super();
		this.codVerificacionFirma = codVerificacionFirma;
		this.documentoOriginal = documentoOriginal;
		this.firmantes = firmantes;
		this.tipoCajetin = tipoCajetin;
		this.urlVerificacion = urlVerificacion;
	}

	/**
	 * Constructor de pie para habilitaciones.
	 * 
	 * @param codVerificacionFirma
	 *            C\u00f3digo de verificaci\u00f3n de la adjunta.
	 * @param documentoOriginal
	 *            Documento al que se le insertar\u00e1 el pie.
	 * @param numHabilitacion
	 *            N\u00famero de habilitaci\u00f3n
	 * @param urlVerificacion
	 *            Direcci\u00f3n del validador
	 * @param fechaFirmaHabilitacion
	 *            Fecha de firma de la habilitaci\u00f3n
	 */
	public PieFirmaDTO(String codVerificacionFirma, byte[] documentoOriginal, String numHabilitacion,
			String urlVerificacion, Date fechaFirmaHabilitacion) {
		// There is no signer list: firmantes stays null, the box is ASISTENCIA and the barcode is
		// enabled.
		super();
		this.codVerificacionFirma = codVerificacionFirma;
		this.documentoOriginal = documentoOriginal;
		this.numHabilitacion = numHabilitacion;
		this.urlVerificacion = urlVerificacion;
		this.fechaFirmaHabilitacion = fechaFirmaHabilitacion;
		this.tipoCajetin = TIPO_CAJETIN.ASISTENCIA;
		this.codigoBarras = true;
	}

	/**
	 * The argument order differs from the other constructors, with the document last; tipoCajetin
	 * is left null.
	 */
	public PieFirmaDTO(String codVerificacionFirma, List<FirmanteDTO> firmantes, String urlVerificacion, byte[] documento) {
		super();

		this.codVerificacionFirma = codVerificacionFirma;
		this.firmantes = firmantes;
		this.urlVerificacion = urlVerificacion;
		this.documentoOriginal = documento;
	}

	public final String getCentro() {
		return centro;
	}

	public final String getCodVerificacionFirma() {
		return codVerificacionFirma;
	}

	public final String getConsejeria() {
		return consejeria;
	}

	/**
	 * Returns the stored array itself; changes made through it alter this object's document.
	 */
	public final byte[] getDocumentoOriginal() {
		return documentoOriginal;
	}

	public final Date getFechaFirmaHabilitacion() {
		return fechaFirmaHabilitacion;
	}

	/**
	 * The list is kept as given, so the caller and this object share it.
	 */
	public final List<FirmanteDTO> getFirmantes() {
		return firmantes;
	}

	public final String getLugarEmision() {
		return lugarEmision;
	}

	public final String getNumHabilitacion() {
		return numHabilitacion;
	}

	public final TIPO_CAJETIN getTipoCajetin() {
		return tipoCajetin;
	}

	public final String getTituloCabecera() {
		return tituloCabecera;
	}

	public final String getUrlVerificacion() {
		return urlVerificacion;
	}

	public final boolean isCodigoBarras() {
		return codigoBarras;
	}

	public final void setCentro(String centro) {
		this.centro = centro;
	}

	public final void setCodigoBarras(boolean codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public final void setCodVerificacionFirma(String codVerificacionFirma) {
		this.codVerificacionFirma = codVerificacionFirma;
	}

	public final void setConsejeria(String consejeria) {
		this.consejeria = consejeria;
	}

	public final void setDocumentoOriginal(byte[] documentoOriginal) {
		this.documentoOriginal = documentoOriginal;
	}

	public final void setFechaFirmaHabilitacion(Date fechaFirmaHabilitacion) {
		this.fechaFirmaHabilitacion = fechaFirmaHabilitacion;
	}

	public final void setFirmantes(List<FirmanteDTO> firmantes) {
		this.firmantes = firmantes;
	}

	public final void setLugarEmision(String lugarEmision) {
		this.lugarEmision = lugarEmision;
	}

	public final void setNumHabilitacion(String numHabilitacion) {
		this.numHabilitacion = numHabilitacion;
	}

	public final void setTipoCajetin(TIPO_CAJETIN tipoCajetin) {
		this.tipoCajetin = tipoCajetin;
	}

	public final void setTituloCabecera(String tituloCabecera) {
		this.tituloCabecera = tituloCabecera;
	}

	public final void setUrlVerificacion(String urlVerificacion) {
		this.urlVerificacion = urlVerificacion;
	}

	@Override
	public final String toString() {
		// Caps the dump to the first 10 bytes and the first 10 signers; for example, a 2 MB PDF
		// prints only 10 byte values.
		final int maxLen = 10;
		final StringBuilder res = new StringBuilder();

		// As in FirmanteDTO, "\\n" yields a literal backslash and n rather than a line break.
		res.append("PieFirmaDTO [\\n");

		if (codVerificacionFirma != null) {
			res.append("codVerificacionFirma=");
			res.append(codVerificacionFirma);
			res.append(", ");
		}

		// codigoBarras is primitive and always printed, so every later field starts with its own
		// ", " separator.
		res.append("codigoBarras=");
		res.append(codigoBarras);

		if (documentoOriginal != null) {
			res.append(", ");
			res.append("documentoOriginal=");
			res.append(Arrays.toString(Arrays.copyOf(documentoOriginal, Math.min(documentoOriginal.length, maxLen))));
		}

		if (firmantes != null) {
			res.append(", ");
			res.append("firmantes=");
			// subList needs an end no greater than size, hence the Math.min; a list of fewer than
			// 10 signers prints in full.
			res.append(firmantes.subList(0, Math.min(firmantes.size(), maxLen)));
		}

		if (tipoCajetin != null) {
			res.append(", ");
			res.append("tipoCajetin=");
			res.append(tipoCajetin);
		}

		if (urlVerificacion != null) {
			res.append(", ");
			res.append("urlVerificacion=");
			res.append(urlVerificacion);
		}

		if (tituloCabecera != null) {
			res.append(", ");
			res.append("tituloCabecera=");
			res.append(tituloCabecera);
		}

		if (centro != null) {
			res.append(", ");
			res.append("centro=");
			res.append(centro);
		}

		if (consejeria != null) {
			res.append(", ");
			res.append("consejeria=");
			res.append(consejeria);
		}

		if (lugarEmision != null) {
			res.append(", ");
			res.append("lugarEmision=");
			res.append(lugarEmision);
		}

		if (numHabilitacion != null) {
			res.append(", ");
			res.append("numHabilitacion=");
			res.append(numHabilitacion);
		}

		if (fechaFirmaHabilitacion != null) {
			res.append(", ");
			res.append("fechaFirmaHabilitacion=");
			res.append(fechaFirmaHabilitacion);
		}

		res.append("/\\n]");
		return res.toString();
	}

} // Fin de la clase PieFirmaDTO
