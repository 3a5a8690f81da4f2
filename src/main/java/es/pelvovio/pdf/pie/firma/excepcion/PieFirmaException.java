package es.pelvovio.pdf.pie.firma.excepcion;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Excepción de la generación del pie de firma.
 */
public class PieFirmaException extends Exception {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Objeto Logger para incluir trazas log en la clase.
	 */
	private static final transient Logger LOG = LogManager.getLogger(PieFirmaException.class);

	/**
	 * Constructor con mensaje.
	 * 
	 * @param mensaje
	 *            Mensaje de la excepción.
	 */
	public PieFirmaException(String mensaje) {
		super(mensaje);
		LOG.error(mensaje);
	}

	/**
	 * Constructor con mensaje y excepción que la ocasiona.
	 * 
	 * @param mensaje
	 *            Mensaje de la excepción.
	 * @param causa
	 *            Excepción que ocasionó esta excepción.
	 */
	public PieFirmaException(String mensaje, Throwable causa) {
		super(mensaje, causa);
		LOG.error(mensaje + " MOTIVO: ", causa);
	}
}
