package br.com.zenronor.nfe.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.dto.NfDTO;

public class TransacaoDAOTest {

	/** One note as ServicosNFeGui and ThreadAutomatiza run it: lock, change, end, and end again in finally. */
	private static void processa(TransacaoDAO transacao, NfDTO nf, boolean ok) throws Exception {
		transacao.executeAutoComit(false);
		assertEquals("L", transacao.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nf.getId_nf()));
		try {
			nf.setStatus("V");
			new NfDAO().updateNF(nf);
			if (ok)
				transacao.executeComit();
			else
				transacao.executeRollback();
			transacao.executeAutoComit(true);
		} finally {
			transacao.executeAutoComit(true);
			if (ok)
				transacao.executeComit();
			else
				transacao.executeRollback();
		}
	}

	@Test
	public void commitEmVariasNotas() throws Exception {
		NfDTO a = NotaFixture.nova(3201, "L");
		NfDTO b = NotaFixture.nova(3202, "L");
		TransacaoDAO transacao = new TransacaoDAO();
		processa(transacao, a, true);
		processa(transacao, b, true);
		assertEquals("V", new NfDAO().getNfByNumero(1, "55", "1", 3201).getStatus());
		assertEquals("V", new NfDAO().getNfByNumero(1, "55", "1", 3202).getStatus());
	}

	@Test
	public void rollbackDesfazANota() throws Exception {
		NfDTO nf = NotaFixture.nova(3203, "L");
		processa(new TransacaoDAO(), nf, false);
		assertEquals("L", new NfDAO().getNfByNumero(1, "55", "1", 3203).getStatus());
	}
}
