package es.pelvovio.pdf.documento.excepcion;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException.java.</p>
 * <b>Description:</b>
 * <p>Excepci&oacute;n genérica para el gestor de documentos.</p>
 * <b>Project:</b><p>Plataforma de Validaci&oacute;n y Firma Electr&oacute;nica @firma.</p>
 */
public class DocumentPdfManagerException extends Exception {

    /**
     * Atributo que representa el serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Objeto Logger para incluir trazas log en la clase.
     */
    private static final transient Logger LOG = LogManager.getLogger(DocumentPdfManagerException.class);

    /**
     * Contructor con mensaje de la clase.
     *
     * @param pMensaje
     *            do atributo mensaje
     */
    public DocumentPdfManagerException(final String pMensaje) {

        super(pMensaje);
        // The message is logged at error level as soon as the exception is built, even if it is
        // later caught and never rethrown.
        DocumentPdfManagerException.LOG.error(pMensaje);

    }

    /**
     * Contructor con mensaje y excepci&oacute;n que ocasiona la generaci&oacute;n de la de la clase.
     *
     *
     * @param pMensaje
     *            do atributo mensaje
     * @param pException
     *            do atributo excepcion que ocasionó esta excepción.
     */
    public DocumentPdfManagerException(final String pMensaje, final Throwable pException) {

        super(pMensaje, pException);
        // The cause's stack trace goes to the log together with the message and the suffix "
        // MOTIVO: ".
        DocumentPdfManagerException.LOG.error(pMensaje + " MOTIVO: ", pException);
    }


}
