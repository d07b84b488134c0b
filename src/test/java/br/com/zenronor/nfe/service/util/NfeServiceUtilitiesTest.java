package br.com.zenronor.nfe.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;

/**
 * Checks the number of days until the test certificate expires, and the sign of that count once
 * the date has passed.
 */
public class NfeServiceUtilitiesTest {

	@Test
	public void diasAteOVencimentoDoCertificado() throws Exception {
		Date validade = NfeServiceUtilities.getCertVality(TestEnv.cert());
		int dias = NfeServiceUtilities.diferencaEmDias(new Date(), validade);
		// keytool creates the certificate with 365 days of validity, so the count falls between 0
		// and 364.
		assertTrue("dias: " + dias, dias >= 0 && dias < 365);
		// Vencido há uma hora já conta como vencido (-1), não como 0
		assertEquals(-1, NfeServiceUtilities.diferencaEmDias(new Date(), new Date(System.currentTimeMillis() - 3600000L)));
	}
}
