package es.pelvovio.pdf.documento.DTO;

import java.io.Serializable;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.DTO.LocalizadorDTO.java.</p>
 * <b>Description:</b>
 * <p>Objeto que contiene la informaci&oacute;n necesaria para estampar el c&oacute;digo
 * localizador.</p>
 */
public class LocalizadorDTO implements Serializable {

    /**
     * Atributo que representa el serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Atributo que representa el código localizador que desea estamparse.
     */
    private String codigoLocalizador;

    /**
     * Atributo que representa el documento sobre el que estamparemos el código localizador.
     */
    private byte[] documentoOriginal;

    /**
     * Constructor sin parámetros.
     */
    public LocalizadorDTO() {
    }

    /**
     * Constructor con parámetros: el código localizador y el documento original.
     *
     * @param pCodigoLocalizador
     *            do atributo codigo localizador
     * @param pDocumentoOriginal
     *            do atributo documento original
     */
    public LocalizadorDTO(final String pCodigoLocalizador, final byte[] pDocumentoOriginal) {
        super();
        this.codigoLocalizador = pCodigoLocalizador;
        this.documentoOriginal = pDocumentoOriginal;
    }

    /**
     * Getter de codigoLocalizador.
     *
     * @return codigoLocalizador do codigo localizador
     */
    public final String getCodigoLocalizador() {

        return this.codigoLocalizador;
    }

    /**
     * Getter de documentoOriginal.
     *
     * @return documentoOriginal do codigo localizador
     */
    public final byte[] getDocumentoOriginal() {

        return this.documentoOriginal;
    }

}
