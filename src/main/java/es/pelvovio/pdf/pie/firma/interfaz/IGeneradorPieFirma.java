package es.pelvovio.pdf.pie.firma.interfaz;

import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO;
import es.pelvovio.pdf.pie.firma.excepcion.PieFirmaException;

import java.io.Serializable;

/**
 * Extends Serializable, so any state kept by implementations must itself be serializable.
 */
public interface IGeneradorPieFirma extends Serializable {

	/**
	 * Inserta el pie de firma en los documentos suministrados.
	 * 
	 * @param pieFirmaDTO
	 *            Objeto con la informacion necesaria para crear el pie.
	 * @return Documento con el pie de firma.
	 * @throws PieFirmaException
	 */
	public byte[] insertarPieDocumento(PieFirmaDTO pieFirmaDTO) throws PieFirmaException;

	public void setPropiedadAplicacion(String propiedadAplicacion);

}
