package es.pelvovio.pdf.documento.DTO;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.DTO.DirTresDTO.java.</p>
 * <b>Description:</b>
 * <p>Objeto que contiene la informaci&oacute;n necesaria para estampar el c&oacute;digo
 * DIR3.</p>
 * <b>Project:</b><p>Plataforma de Validaci&oacute;n y Firma Electr&oacute;nica @firma.</p>
 */
public class DirTresDTO implements Serializable {

    /**
     * Atributo que representa el serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Atributo que representa los grados de rotación hacia la izquierda.
     */
    public static final float ROTACION_IZQUIERDA = 90f;

    /**
     * Atributo que representa los grados de rotación hacia la superior.
     */
    public static final float ROTACION_SUPERIOR = 180f;

    /**
     * Atributo que representa los grados de rotación hacia la derecha.
     */
    public static final float ROTACION_DERECHA = 270f;

    /**
     * Atributo que representa el Código DIR3 que desea estamparse.
     */
    private String codigoDir3;

    /**
     * Atributo que representa el documento sobre el que estamparemos el Código DIR3.
     */
    private byte[] documentoOriginal;

    /**
     * Atributo que representa la rotación del DIR3.
     */
    private Float rotacion;

    /**
     * Atributo que representa la distancia desde el margen derecho del folio hasta dónde insertar el DIR3,
     * expresada en tanto por uno respecto al tamaño de la página.
     */
    private Float margenDerecho;

    /**
     * Atributo que representa la distancia desde el margen inferior del folio hasta dónde insertar el DIR3,
     * expresada en tanto por uno respecto al tamaño de la página.
     */
    private Float margenInferior;

    /**
     * Atributo que representa el valor del rojo para la codificación RGB del color de la fuente.
     */
    private Integer rojo;

    /**
     * Atributo que representa el valor del verde para la codificación RGB del color de la fuente.
     */
    private Integer verde;

    /**
     * Atributo que representa el valor del azul para la codificación RGB del color de la fuente.
     */
    private Integer azul;


    /**
     * Constructor sin parámetros.
     */
    public DirTresDTO() {
    }

    /**
     * Constructor con parámetros: El DIR3 y el documento original.
     *
     * @param pCodigoDir3
     *            do atributo codigo dir3
     * @param pDocumentoOriginal
     *            do atributo documento original
     */
    public DirTresDTO(final String pCodigoDir3, final byte[] pDocumentoOriginal) {
        // The array is stored by reference, not copied, so later changes to the caller's array
        // show up here and in the stamped output.
        super();
        this.codigoDir3 = pCodigoDir3;
        this.documentoOriginal = pDocumentoOriginal;
    }

    /**
     * Constructor con parámetros: Código DIR, documento original, rotación, margen derecho, margen inferior, RGB.
     *
     * @param pCodigoDir3
     *            do atributo codigo dir3
     * @param pDocumentoOriginal
     *            do atributo documento original
     * @param pRotacion
     *            do atributo rotacion
     * @param pMargenDerecho
     *            do atributo margen derecho
     * @param pMargenInferior
     *            do atributo margen inferior
     * @param pRojo
     *            do atributo rojo
     * @param pVerde
     *            do atributo verde
     * @param pAzul
     *            do atributo azul
     */
    public DirTresDTO(final String pCodigoDir3, final byte[] pDocumentoOriginal, final Float pRotacion,
    final Float pMargenDerecho, final Float pMargenInferior, final Integer pRojo, final Integer pVerde,
    final Integer pAzul) {
        super();
        this.codigoDir3 = pCodigoDir3;
        this.documentoOriginal = pDocumentoOriginal;
        // Every setting after the document is a wrapper type. Null leaves the generator to use its
        // own default: 90 degrees, 5% from the right, 20% from the bottom and the default font
        // colour.
        this.rotacion = pRotacion;
        this.margenDerecho = pMargenDerecho;
        this.margenInferior = pMargenInferior;
        // The colour is applied only when rojo, verde and azul are all non-null. Setting one or
        // two of them has no effect.
        this.rojo = pRojo;
        this.verde = pVerde;
        this.azul = pAzul;
    }

    /**
     * Getter de azul.
     *
     * @return azul do codigo DIR3
     */
    public final Integer getAzul() {

        return this.azul;
    }

    /**
     * Getter de codigoDir3.
     *
     * @return codigoDir3 do codigo DIR3
     */
    public final String getCodigoDir3() {

        return this.codigoDir3;
    }

    /**
     * Getter de documentoOriginal.
     *
     * @return documentoOriginal do codigo DIR3
     */
    public final byte[] getDocumentoOriginal() {

        // Returns the stored array itself, so changes made through it alter this object.
        return this.documentoOriginal;
    }

    /**
     * Getter de margenDerecho.
     *
     * @return margenDerecho do codigo DIR3
     */
    public final Float getMargenDerecho() {

        return this.margenDerecho;
    }

    /**
     * Getter de margenInferior.
     *
     * @return margenInferior do codigo DIR3
     */
    public final Float getMargenInferior() {

        return this.margenInferior;
    }

    /**
     * Getter de rojo.
     *
     * @return rojo do codigo DIR3
     */
    public final Integer getRojo() {

        return this.rojo;
    }

    /**
     * Getter de rotacion.
     *
     * @return rotacion do codigo DIR3
     */
    public final Float getRotacion() {

        return this.rotacion;
    }

    /**
     * Getter de verde.
     *
     * @return verde do codigo DIR3
     */
    public final Integer getVerde() {

        return this.verde;
    }

    /**
     * Setter de azul.
     *
     * @param pAzul do codigo DIR3
     */
    public final void setAzul(final Integer pAzul) {

        this.azul = pAzul;
    }

    /**
     * Setter de codigoDir3.
     *
     * @param pCodigoDir3 do codigo DIR3
     */
    public final void setCodigoDir3(final String pCodigoDir3) {

        this.codigoDir3 = pCodigoDir3;
    }

    /**
     * Setter de documentoOriginal.
     *
     * @param pDocumentoOriginal do codigo DIR3
     */
    public final void setDocumentoOriginal(final byte[] pDocumentoOriginal) {

        this.documentoOriginal = pDocumentoOriginal;
    }

    /**
     * Setter de margenDerecho.
     *
     *
     * @param pMargenDerecho do codigo DIR3
     */
    public final void setMargenDerecho(final Float pMargenDerecho) {

        // Expressed as a fraction of the page, not a percentage. 0.05 means 5%; 5 would give a
        // portrait position of width - 5*width, off the page.
        this.margenDerecho = pMargenDerecho;
    }

    /**
     * Setter de margenInferior.
     *
     * @param pMargenInferior do codigo DIR3
     */
    public final void setMargenInferior(final Float pMargenInferior) {

        this.margenInferior = pMargenInferior;
    }

    /**
     * Setter de rojo.
     *
     * @param pRojo do codigo DIR3
     */
    public final void setRojo(final Integer pRojo) {

        this.rojo = pRojo;
    }

    /**
     * Setter de rotacion.
     *
     * @param pRotacion do codigo DIR3
     */
    public final void setRotacion(final Float pRotacion) {

        // Degrees used for the text rotation when stamping. The ROTACION_* constants give 90, 180
        // and 270.
        this.rotacion = pRotacion;
    }

    /**
     * Setter de verde.
     *
     * @param pVerde do codigo DIR3
     */
    public final void setVerde(final Integer pVerde) {

        this.verde = pVerde;
    }

    /**
     * toString.
     *
     * @return toString
     */
    @Override
    public final String toString() {

        // Only the first maxLen (10) bytes of the document are printed. A 5000-byte PDF shows 10
        // values and a 3-byte array shows all 3. Null fields are left out entirely.
        final int maxLen = 10;
        final StringBuilder builder = new StringBuilder();
        builder.append("DirTresDTO [");
        if (this.codigoDir3 != null) {
            // This first field has no leading line break, while every later field starts with one.
            // If codigoDir3 is null, the text goes straight from "DirTresDTO [" to a line break.
            builder.append("codigoDir3=");
            builder.append(this.codigoDir3);
        }
        if (this.documentoOriginal != null) {
            builder.append("\ndocumentoOriginal=");
            // Arrays.copyOf with the smaller of the length and maxLen never pads, so an empty
            // array prints as "[]".
            builder.append(Arrays.toString(Arrays.copyOf(this.documentoOriginal,
                    Math.min(this.documentoOriginal.length, maxLen))));
        }
        if (this.rotacion != null) {
            builder.append("\nrotacion=");
            builder.append(this.rotacion);
        }
        if (this.margenDerecho != null) {
            builder.append("\nmargenDerecho=");
            builder.append(this.margenDerecho);
        }
        if (this.margenInferior != null) {
            builder.append("\nmargenInferior=");
            builder.append(this.margenInferior);
        }
        if (this.rojo != null) {
            builder.append("\nrojo=");
            builder.append(this.rojo);
        }
        if (this.verde != null) {
            builder.append("\nverde=");
            builder.append(this.verde);
        }
        if (this.azul != null) {
            builder.append("\nazul=");
            builder.append(this.azul);
        }
        builder.append("]");

        return builder.toString();
    }

}
