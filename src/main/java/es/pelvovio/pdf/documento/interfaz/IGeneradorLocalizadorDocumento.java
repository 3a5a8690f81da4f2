/*
 * Contract that turns a LocalizadorDTO into a byte array and reports failure as
 * DocumentPdfManagerException; implementations are Serializable.
 */
package es.pelvovio.pdf.documento.interfaz;

import es.pelvovio.pdf.documento.DTO.LocalizadorDTO;
import es.pelvovio.pdf.documento.excepcion.DocumentPdfManagerException;

import java.io.Serializable;

public interface IGeneradorLocalizadorDocumento extends Serializable{

	public byte[] generarLocalizadorDocumento(LocalizadorDTO localizadorDTO) throws DocumentPdfManagerException;
}
