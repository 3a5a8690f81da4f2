/*
 * Serializable holder for one signer's data: verification code, signing date, nifEntidad, full
 * name and signature type. Every field is a nullable reference with no checks and can be set on
 * its own, and toString prints only the fields that are not null.
 */
package es.pelvovio.pdf.pie.firma.DTO;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * Clase de tipo DTO con informaci\u00f3n general sobre los firmantes del
 * documento
 * 
 * 
 */
public class FirmanteDTO implements Serializable {
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	private String codVerificacionFirma;
	private Date fechaFirma;
	private String nifEntidad;
	private String nombreCompleto;
	private String tipoFirma;

	public FirmanteDTO() {
		super();
	}
	

	/**
	 * Leaves codVerificacionFirma, nifEntidad and tipoFirma null; the Date is stored as passed, so
	 * later changes to that object show through getFechaFirma.
	 */
	public FirmanteDTO(Date fechaFirma, String nombreCompleto) {
		super();
		this.fechaFirma = fechaFirma;
		this.nombreCompleto = nombreCompleto;
	}

	/**
	 * nifEntidad stays null here too; no constructor sets it, only setNifEntidad.
	 */
	public FirmanteDTO(Date fechaFirma, String nombreCompleto, String codVerificacionFirma, String tipoFirma) {
		super();
		this.codVerificacionFirma = codVerificacionFirma;
		this.fechaFirma = fechaFirma;
		this.nombreCompleto = nombreCompleto;
		this.tipoFirma = tipoFirma;
	}

	public final String getCodVerificacionFirma() {
		return codVerificacionFirma;
	}

	public final Date getFechaFirma() {
		return fechaFirma;
	}

	public final String getNifEntidad() {
		return nifEntidad;
	}

	public final String getNombreCompleto() {
		return nombreCompleto;
	}

	public final String getTipoFirma() {
		return tipoFirma;
	}

	public final void setCodVerificacionFirma(String codVerificacionFirma) {
		this.codVerificacionFirma = codVerificacionFirma;
	}

	public final void setFechaFirma(Date fechaFirma) {
		this.fechaFirma = fechaFirma;
	}

	public final void setNifEntidad(String nifEntidad) {
		this.nifEntidad = nifEntidad;
	}

	public final void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public final void setTipoFirma(String tipoFirma) {
		this.tipoFirma = tipoFirma;
	}

	@Override
	public final String toString() {
		final StringBuilder res = new StringBuilder();

		// The escaped backslash appends a backslash and the letter n, not a line break, here and
		// in the closing text.
		res.append("FirmanteDTO [\\n");

		if (codVerificacionFirma != null) {
			res.append("codVerificacionFirma=");
			res.append(codVerificacionFirma);
			res.append(", ");
		}

		if (fechaFirma != null) {
			res.append("fechaFirma=");
			res.append(fechaFirma);
			res.append(", ");
		}

		// Example: with only nombreCompleto set to X, the result is FirmanteDTO
		// [\nnombreCompleto=X, /\n] with literal backslashes, because the other null fields are
		// skipped.
		if (nombreCompleto != null) {
			res.append("nombreCompleto=");
			res.append(nombreCompleto);
			res.append(", ");
		}

		if (tipoFirma != null) {
			res.append("tipoFirma=");
			res.append(tipoFirma);
		}
		res.append("/\\n]");
		return res.toString();
	}
}// Fin de la clase FirmanteDTO
