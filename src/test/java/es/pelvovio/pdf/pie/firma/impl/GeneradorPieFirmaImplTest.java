/*
 * Tests that GeneradorPieFirmaImpl stamps a signature footer on PDFs built by PdfPruebas.crearPdf,
 * then reads the result back through PdfPruebas.texto, PdfPruebas.alturas and PdfReader. Every
 * test works from the fixed date and signer list below, so the expected strings can be built ahead
 * of time. Together the tests cover the text of each box type, the author metadata, the optional
 * barcode, where the footer lands on a rotated page, and what happens with encrypted, missing or
 * unreadable input.
 */
package es.pelvovio.pdf.pie.firma.impl;

import static es.pelvovio.pdf.PdfPruebas.alturas;
import static es.pelvovio.pdf.PdfPruebas.crearPdf;
import static es.pelvovio.pdf.PdfPruebas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import es.pelvovio.pdf.pie.firma.DTO.FirmanteDTO;
import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO;
import es.pelvovio.pdf.pie.firma.DTO.PieFirmaDTO.TIPO_CAJETIN;
import es.pelvovio.pdf.pie.firma.excepcion.PieFirmaException;
import es.pelvovio.pdf.pie.firma.interfaz.IGeneradorPieFirma;
import es.pelvovio.pdf.pie.firma.util.Constantes;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class GeneradorPieFirmaImplTest {

	/**
	 * A fixed timestamp makes FECHA_TEXTO predictable: it is formatted with
	 * Constantes.FORMATO_FECHA in the JVM's default time zone, and the expected footer text is
	 * matched against it.
	 */
	private static final Date FECHA = new Date(1700000000000L);

	private static final String FECHA_TEXTO = new SimpleDateFormat(Constantes.FORMATO_FECHA).format(FECHA);

	/**
	 * The first signer uses the two-argument constructor and the second the four-argument one, so
	 * the tests cover a signer with a signature code ("FIRMA7") and one without.
	 */
	private static final List<FirmanteDTO> FIRMANTES = Arrays.asList(new FirmanteDTO(FECHA, "Ana Garcia"),
			new FirmanteDTO(FECHA, "Luis Perez", "FIRMA7", "XAdES"));

	/**
	 * JUnit 4 builds a new test instance for each test method, so the application name set in one
	 * test does not carry over to the others.
	 */
	private final IGeneradorPieFirma generador = new GeneradorPieFirmaImpl();

	@Test
	public void insertaElPieEnCadaPagina() throws Exception {
		generador.setPropiedadAplicacion("Mi aplicacion");
		final byte[] pdf = generador.insertarPieDocumento(new PieFirmaDTO("CSV123", crearPdf(2, false), FIRMANTES,
				"https://v.example.org/", TIPO_CAJETIN.TRES_FILAS));

		// Each page must repeat every signer, the date, both codes and the URL, and must show its
		// own page number out of 2.
		for (int pagina = 1; pagina <= 2; pagina++) {
			final String texto = texto(pdf, pagina);
			for (final String dato : new String[] { Constantes.TEXTO_FIRMADO_POR + "Ana Garcia",
					Constantes.TEXTO_FIRMADO_POR + "Luis Perez", Constantes.TEXTO_FECHA + FECHA_TEXTO,
					Constantes.TEXTO_COD_FIRMA + "FIRMA7", Constantes.TEXTO_CODIGO_FIRMA + "CSV123",
					"https://v.example.org/", Constantes.TEXTO_PAGINA + pagina + "/2" }) {
				assertTrue(dato + " en\n" + texto, texto.contains(dato));
			}
		}
		// The application name given to setPropiedadAplicacion is expected in both the Author and
		// Creator entries of the document info.
		final PdfReader reader = new PdfReader(pdf);
		assertEquals("Mi aplicacion", reader.getInfo().get("Author"));
		assertEquals("Mi aplicacion", reader.getInfo().get("Creator"));
	}

	@Test
	public void cadaTipoDeCajetinMuestraSusDatos() throws Exception {
		final byte[] original = crearPdf(1, false);
		// This constructor carries a title, a directive centre, a ministry, a place of issue and
		// the signers, and its expected text includes the issue-date label with FECHA_TEXTO.
		final String compulsa = texto(generador.insertarPieDocumento(new PieFirmaDTO("CSV123", original, FIRMANTES,
				"https://v.example.org/", "Copia autentica", "Centro Uno", "Consejeria Dos", "Sevilla")), 1);
		for (final String dato : new String[] { "Copia autentica", Constantes.TEXTO_CENTRO_DIRECTIVO + "Centro Uno",
				Constantes.TEXTO_CONSEJERIA_ENTIDAD + "Consejeria Dos", Constantes.TEXTO_LUGAR_EMISION + "Sevilla",
				Constantes.TEXTO_FECHA_EMISION + FECHA_TEXTO, "Luis Perez" }) {
			assertTrue(dato + " en\n" + compulsa, compulsa.contains(dato));
		}

		// This constructor takes a qualification number and a date instead of signers, so the box
		// must show that number and the date but no "signed by" label.
		final String asistencia = texto(generador.insertarPieDocumento(new PieFirmaDTO("CSV123", original, "HAB-77",
				"https://v.example.org/", FECHA)), 1);
		assertTrue(asistencia, asistencia.contains(Constantes.TEXTO_NUM_HABILITACION + "HAB-77"));
		assertTrue(asistencia, asistencia.contains(Constantes.TEXTO_FECHA + FECHA_TEXTO));
		assertFalse(asistencia, asistencia.contains(Constantes.TEXTO_FIRMADO_POR));

		// En una o dos filas, sin firmantes: la dirección con su cabecera y ninguna fila de firmantes.
		for (final TIPO_CAJETIN tipo : new TIPO_CAJETIN[] { TIPO_CAJETIN.UNA_FILA, TIPO_CAJETIN.DOS_FILAS }) {
			final String texto = texto(generador.insertarPieDocumento(new PieFirmaDTO("CSV123", original, null,
					"https://v.example.org/", tipo)), 1);
			assertTrue(texto, texto.contains(Constantes.TEXTO_CABECERA_URL_VERIFICACION + "https://v.example.org/"));
			assertTrue(texto, texto.contains(Constantes.TEXTO_PAGINA + "1/1"));
			assertFalse(texto, texto.contains(Constantes.TEXTO_FIRMADO_POR));
		}
	}

	@Test
	public void dibujaElCodigoDeBarrasSoloSiSePide() throws Exception {
		final PieFirmaDTO pie = new PieFirmaDTO("CSV123", FIRMANTES, "https://v.example.org/", crearPdf(1, false));
		// Without the barcode, page 1 has no XObject resources. The same DTO is then changed in
		// place with setCodigoBarras(true), and a second run must add at least one XObject.
		assertNull(xObjects(generador.insertarPieDocumento(pie)));
		pie.setCodigoBarras(true);
		assertNotNull(xObjects(generador.insertarPieDocumento(pie)));
	}

	/**
	 * Reads the XObject entry from the resources of page 1. It returns null when there is none,
	 * and it relies on the page having a Resources dictionary.
	 */
	private static Object xObjects(final byte[] pPdf) throws Exception {
		return new PdfReader(pPdf).getPageN(1).getAsDict(PdfName.RESOURCES).get(PdfName.XOBJECT);
	}

	@Test
	public void enUnaPaginaGiradaElPieQuedaAbajoDentroDeLaPagina() throws Exception {
		final byte[] pdf = generador.insertarPieDocumento(new PieFirmaDTO("CSV123", FIRMANTES,
				"https://v.example.org/", crearPdf(2, false)));
		// Page 2 of the test document is rotated 90 degrees. Every height alturas reports for "/2"
		// on that page must be above 0 and below Constantes.NUMERO_134F, and "2/2" must occur
		// exactly once.
		assertEquals(90, new PdfReader(pdf).getPageRotation(2));
		for (final float altura : alturas(pdf, 2, "/2")) {
			assertTrue("altura " + altura, altura > 0 && altura < Constantes.NUMERO_134F);
		}
		assertEquals(1, alturas(pdf, 2, "2/2").size());
	}

	@Test
	public void devuelveSinCambiosUnPdfCifradoYRechazaLoQueNoPuedeLeer() throws Exception {
		final byte[] cifrado = crearPdf(1, true);
		// assertSame requires the very same array back, so an encrypted PDF is neither copied nor
		// changed.
		assertSame(cifrado, generador.insertarPieDocumento(new PieFirmaDTO("CSV123", FIRMANTES, "u", cifrado)));

		// A null DTO, a null PDF and bytes that are not a PDF must each raise PieFirmaException
		// that wraps an underlying cause.
		for (final PieFirmaDTO pie : new PieFirmaDTO[] { null, new PieFirmaDTO("CSV123", FIRMANTES, "u", null),
				new PieFirmaDTO("CSV123", FIRMANTES, "u", "no es un pdf".getBytes()) }) {
			try {
				generador.insertarPieDocumento(pie);
				fail("Se esperaba PieFirmaException");
			} catch (final PieFirmaException e) {
				assertNotNull(e.getCause());
			}
		}
	}
}
