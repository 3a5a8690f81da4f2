package es.pelvovio.pdf.documento.interfaz;

import es.pelvovio.pdf.documento.DTO.DirTresDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;

import java.io.Serializable;

public interface IGeneradorDirTresDocumento extends Serializable{

	/**
	 * Devuelve el documento con el código DIR3 estampado en cada página; cualquier fallo se
	 * notifica como DocumentPdfManagerException.
	 */
	public byte[] generarDirTresDocumento(DirTresDTO dirTresDTO) throws DocumentPdfManagerException;
}
