package es.pelvovio.pdf.documento.interfaz;

import es.pelvovio.pdf.documento.DTO.DocumentoDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;

import java.io.Serializable;

public interface IGeneradorResumenDocumento extends Serializable{

	/**
	 * Genera el cajetín resumen del documento como un PDF/A de una página; cualquier fallo
	 * se notifica como DocumentPdfManagerException.
	 */
	public byte[] generarResumenDocumento(DocumentoDTO documentoDTO) throws DocumentPdfManagerException;
}
