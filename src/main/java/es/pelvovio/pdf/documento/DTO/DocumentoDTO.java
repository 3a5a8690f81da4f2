package es.pelvovio.pdf.documento.DTO;

import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <b>File:</b><p>es.pelvovio.pdf.documento.DTO.DocumentoDTO.java.</p>
 * <b>Description:</b>
 * <p>Objeto que contiene la información relativa a un documento.</p>
 * <b>Project:</b><p>Plataforma de Validación y Firma Electrónica @firma.</p>
 */
public class DocumentoDTO implements Serializable {

    /**
     * Atributo que representa el serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Atributo que representa el código de verificación del documento.
     */
    private String codigoSeguroVerificacion;

    /**
     * Atributo que representa el estado de elaboración del documento.
     */
    private String estadoElaboracion;

    /**
     * Atributo que representa la fecha del documento.
     */
    private Date fechaDocumento;

    /**
     * Atributo que representa el formato del documento.
     */
    private String formatoDoc;

    /**
     * Atributo que representa el indentificador en ENI del documento.
     */
    private String identificadorEni;

    /**
     * Identificador de transacción servidor de firma.
     */
    private String idTransaccionFirma;

    /**
     * Atributo que contiene la lista de firmantes del documento.
     */
    private List<FirmanteDTO> firmantes;

    /**
     * Atributo que representa el nombre del documento.
     */
    private String nombreDocumento;

    /**
     * Atributo que representa el código del órgano propietario del trámite.
     */
    private String organo;

    /**
     * Atributo que representa el código de origen del documento.
     */
    private String origen;

    /**
     * Atributo que representa el tipo de plantilla del cajetín.
     */
    private TIPO_CAJETIN tipoCajetin;

    /**
     * Atributo que representa el tipo documental.
     */
    private String tipoDocumental;

    /**
     * Atributo que representa la URL de verificación.
     */
    private String urlVerificacion;

    /**
     Enumerado para definir los tipos de cajetines que se pueden  generar, el utilizado en
     el pie de firma por defecto.
     */
    public enum TIPO_CAJETIN { ENI_CON_FIRMAS }

    /**
     * Constructor sin parámetros de clase.
     */
    public DocumentoDTO() {
    }

    /**
     * Constructor con parámetros de la clase: código seguro de verificación, estado de elaboración, fecha del documento,
     * formato, identificador ENI, lista de firmantes, nombre, órgano, origen, tipo de cajetín, tipo documental y URL de
     * verificación.
     *
     * @param pCodigoSeguroVerificacion
     *            do atributo codigo seguro verificacion
     * @param pEstadoElaboracion
     *            do atributo estado elaboracion
     * @param pFechaDocumento
     *            do atributo fecha documento
     * @param pFormatoDoc
     *            do atributo formato doc
     * @param pIdentificadorEni
     *            do atributo identificador eni
     * @param pFirmantes
     *            do atributo firmantes
     * @param pNombreDocumento
     *            do atributo nombre documento
     * @param pOrgano
     *            do atributo organo
     * @param pOrigen
     *            do atributo origen
     * @param pTipoCajetin
     *            do atributo tipo cajetin
     * @param pTipoDocumental
     *            do atributo tipo documental
     * @param pUrlVerificacion
     *            do atributo url verificacion
     */
    public DocumentoDTO(final String pCodigoSeguroVerificacion, final String pEstadoElaboracion,
    final Date pFechaDocumento, final String pFormatoDoc, final String pIdentificadorEni,
    List<FirmanteDTO> pFirmantes, final String pNombreDocumento,
    final String pOrgano, final String pOrigen, final TIPO_CAJETIN pTipoCajetin, final String pTipoDocumental,
    final String pUrlVerificacion) {

        // Neither constructor sets idTransaccionFirma; it stays null until setIdTransaccionFirma
        // is called.
        super();
        this.codigoSeguroVerificacion = pCodigoSeguroVerificacion;
        this.estadoElaboracion = pEstadoElaboracion;
        // Date is mutable and is stored by reference, so changing the caller's Date changes this
        // field too.
        this.fechaDocumento = pFechaDocumento;
        this.formatoDoc = pFormatoDoc;
        this.identificadorEni = pIdentificadorEni;
        // The list is kept by reference, not copied, so adding or removing signers in the caller's
        // list changes this document.
        this.firmantes = pFirmantes;
        this.nombreDocumento = pNombreDocumento;
        this.organo = pOrgano;
        this.origen = pOrigen;
        // TIPO_CAJETIN has only ENI_CON_FIRMAS; null is accepted and stored as given.
        this.tipoCajetin = pTipoCajetin;
        this.tipoDocumental = pTipoDocumental;
        this.urlVerificacion = pUrlVerificacion;
    }

    /**
     * Constructor con parámetros de la clase: código seguro de verificación, estado de elaboración, fecha del documento,
     * formato, identificador ENI, nombre, órgano, origen, tipo de cajetín, tipo documental y URL de verificación.
     *
     * @param pCodigoSeguroVerificacion
     *            do atributo codigo seguro verificacion
     * @param pEstadoElaboracion
     *            do atributo estado elaboracion
     * @param pFechaDocumento
     *            do atributo fecha documento
     * @param pFormatoDoc
     *            do atributo formato doc
     * @param pIdentificadorEni
     *            do atributo identificador eni
     * @param pNombreDocumento
     *            do atributo nombre documento
     * @param pOrgano
     *            do atributo organo
     * @param pOrigen
     *            do atributo origen
     * @param pTipoCajetin
     *            do atributo tipo cajetin
     * @param pTipoDocumental
     *            do atributo tipo documental
     * @param pUrlVerificacion
     *            do atributo url verificacion
     */
    public DocumentoDTO(final String pCodigoSeguroVerificacion, final String pEstadoElaboracion,
    final Date pFechaDocumento, final String pFormatoDoc, final String pIdentificadorEni,
    final String pNombreDocumento,
    final String pOrgano, final String pOrigen, final TIPO_CAJETIN pTipoCajetin, final String pTipoDocumental,
    final String pUrlVerificacion) {

        // This constructor leaves firmantes null. Code that reads getFirmantes after using it must
        // handle null or call setFirmantes first.
        super();
        this.codigoSeguroVerificacion = pCodigoSeguroVerificacion;
        this.estadoElaboracion = pEstadoElaboracion;
        this.fechaDocumento = pFechaDocumento;
        this.formatoDoc = pFormatoDoc;
        this.identificadorEni = pIdentificadorEni;
        this.nombreDocumento = pNombreDocumento;
        this.organo = pOrgano;
        this.origen = pOrigen;
        this.tipoCajetin = pTipoCajetin;
        this.tipoDocumental = pTipoDocumental;
        this.urlVerificacion = pUrlVerificacion;
    }

    /**
     * Getter de codigoSeguroVerificacion.
     *
     * @return codigoSeguroVerificacion do documento
     */
    public final String getCodigoSeguroVerificacion() {

        return this.codigoSeguroVerificacion;
    }

    /**
     * Getter de estadoElaboracion.
     *
     * @return estadoElaboracion do documento
     */
    public final String getEstadoElaboracion() {

        return this.estadoElaboracion;
    }

    /**
     * Getter de fechaDocumento.
     *
     * @return fechaDocumento do documento
     */
    public final Date getFechaDocumento() {

        // Returns the stored Date, not a copy, so changes through it affect this object.
        return this.fechaDocumento;
    }

    /**
     * Getter de firmantes.
     *
     * @return firmantes do documento
     */
    public final List<FirmanteDTO> getFirmantes() {

        // Returns the stored list itself, possibly null; changes made through it affect this
        // object.
        return this.firmantes;
    }

    /**
     * Getter de formatoDoc.
     *
     * @return formatoDoc do documento
     */
    public final String getFormatoDoc() {

        return this.formatoDoc;
    }

    /**
     * Getter de identificadorEni.
     *
     * @return identificadorEni do documento
     */
    public final String getIdentificadorEni() {

        return this.identificadorEni;
    }

    /**
     * Getter de idTransaccionFirma.
     *
     * @return idTransaccionFirma do documento
     */
    public final String getIdTransaccionFirma() {

        return this.idTransaccionFirma;
    }

    /**
     * Getter de nombreDocumento.
     *
     * @return nombreDocumento do documento
     */
    public final String getNombreDocumento() {

        return this.nombreDocumento;
    }

    /**
     * Getter de organo.
     *
     * @return organo do documento
     */
    public final String getOrgano() {

        return this.organo;
    }

    /**
     * Getter de origen.
     *
     * @return origen do documento
     */
    public final String getOrigen() {

        return this.origen;
    }

    /**
     * Getter de tipoCajetin.
     *
     * @return tipoCajetin do documento
     */
    public final TIPO_CAJETIN getTipoCajetin() {

        return this.tipoCajetin;
    }

    /**
     * Getter de tipoDocumental.
     *
     * @return tipoDocumental do documento
     */
    public final String getTipoDocumental() {

        return this.tipoDocumental;
    }

    /**
     * Getter de urlVerificacion.
     *
     * @return urlVerificacion do documento
     */
    public final String getUrlVerificacion() {

        return this.urlVerificacion;
    }

    /**
     * Setter de codigoSeguroVerificacion.
     *
     * @param pCodigoSeguroVerificacion do documento
     */
    public final void setCodigoSeguroVerificacion(final String pCodigoSeguroVerificacion) {

        this.codigoSeguroVerificacion = pCodigoSeguroVerificacion;
    }

    /**
     * Setter de estadoElaboracion.
     *
     * @param pEstadoElaboracion do documento
     */
    public final void setEstadoElaboracion(final String pEstadoElaboracion) {

        this.estadoElaboracion = pEstadoElaboracion;
    }

    /**
     * Setter de fechaDocumento.
     *
     * @param pFechaDocumento do documento
     */
    public final void setFechaDocumento(final Date pFechaDocumento) {

        this.fechaDocumento = pFechaDocumento;
    }

    /**
     * Setter de firmantes.
     *
     * @param pFirmantes do documento
     */
    public final void setFirmantes(final List<FirmanteDTO> pFirmantes) {

        // Replaces the list reference; passing null clears the signers.
        this.firmantes = pFirmantes;
    }

    /**
     * Setter de formatoDoc.
     *
     * @param pFormatoDoc do documento
     */
    public final void setFormatoDoc(final String pFormatoDoc) {

        this.formatoDoc = pFormatoDoc;
    }

    /**
     * Setter de identificadorEni.
     *
     * @param pIdentificadorEni do documento
     */
    public final void setIdentificadorEni(final String pIdentificadorEni) {

        this.identificadorEni = pIdentificadorEni;
    }

    /**
     * Setter de idTransaccionFirma.
     *
     * @param pIdTransaccionFirma do documento
     */
    public final void setIdTransaccionFirma(final String pIdTransaccionFirma) {

        // This setter is the only way idTransaccionFirma gets a value.
        this.idTransaccionFirma = pIdTransaccionFirma;
    }

    /**
     * Setter de nombreDocumento.
     *
     * @param pNombreDocumento do documento
     */
    public final void setNombreDocumento(final String pNombreDocumento) {

        this.nombreDocumento = pNombreDocumento;
    }

    /**
     * Setter de organo.
     *
     * @param pOrgano do documento
     */
    public final void setOrgano(final String pOrgano) {

        this.organo = pOrgano;
    }

    /**
     * Setter de origen.
     *
     * @param pOrigen do documento
     */
    public final void setOrigen(final String pOrigen) {

        this.origen = pOrigen;
    }

    /**
     * Setter de tipoCajetin.
     *
     * @param pTipoCajetin do documento
     */
    public final void setTipoCajetin(final TIPO_CAJETIN pTipoCajetin) {

        this.tipoCajetin = pTipoCajetin;
    }

    /**
     * Setter de tipoDocumental.
     *
     * @param pTipoDocumental do documento
     */
    public final void setTipoDocumental(final String pTipoDocumental) {

        this.tipoDocumental = pTipoDocumental;
    }

    /**
     * Setter de urlVerificacion.
     *
     * @param pUrlVerificacion do documento
     */
    public final void setUrlVerificacion(final String pUrlVerificacion) {

        this.urlVerificacion = pUrlVerificacion;
    }

    /**
     * toString.
     *
     * @return toString
     */
    @Override
    public final String toString() {
        // Null fields are skipped, and firmantes is never printed whatever its content.
        final StringBuilder builder = new StringBuilder();
        // The doubled backslash writes the two characters backslash and n, not a line break, so
        // the whole output stays on one line.
        builder.append("DocumentoDTO [\\n");
        if (this.codigoSeguroVerificacion != null) {
            builder.append("codigoSeguroVerificacion=");
            builder.append(this.codigoSeguroVerificacion);
            builder.append(", ");
        }
        if (this.estadoElaboracion != null) {
            builder.append("estadoElaboracion=");
            builder.append(this.estadoElaboracion);
            builder.append(", ");
        }
        if (this.fechaDocumento != null) {
            builder.append("fechaDocumento=");
            builder.append(this.fechaDocumento);
            builder.append(", ");
        }
        if (this.formatoDoc != null) {
            builder.append("formatoDoc=");
            builder.append(this.formatoDoc);
            builder.append(", ");
        }
        if (this.identificadorEni != null) {
            builder.append("identificadorEni=");
            builder.append(this.identificadorEni);
            builder.append(", ");
        }
        if (this.idTransaccionFirma != null) {
            builder.append("idTransaccionFirma=");
            builder.append(this.idTransaccionFirma);
            builder.append(", ");
        }
        if (this.nombreDocumento != null) {
            builder.append("nombreDocumento=");
            builder.append(this.nombreDocumento);
            builder.append(", ");
        }
        if (this.organo != null) {
            builder.append("organo=");
            builder.append(this.organo);
            builder.append(", ");
        }
        if (this.origen != null) {
            builder.append("origen=");
            builder.append(this.origen);
            builder.append(", ");
        }
        if (this.tipoCajetin != null) {
            builder.append("tipoCajetin=");
            builder.append(this.tipoCajetin);
            builder.append(", ");
        }
        if (this.tipoDocumental != null) {
            builder.append("tipoDocumental=");
            builder.append(this.tipoDocumental);
            builder.append(", ");
        }
        if (this.urlVerificacion != null) {
            // Unlike the fields before it, urlVerificacion gets no trailing separator. If it is
            // null, the text ends with ", " just before the closing marker.
            builder.append("urlVerificacion=");
            builder.append(this.urlVerificacion);
        }
        // The closing text is a slash, a backslash, the letter n and the bracket, again with no
        // real line break.
        builder.append("/\\n]");

        return builder.toString();
    }
}
