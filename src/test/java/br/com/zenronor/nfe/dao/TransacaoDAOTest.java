package br.com.zenronor.nfe.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.dto.NfDTO;

public class TransacaoDAOTest {

	/** Rollback undoes the change; back under autocommit, as the callers' finally blocks leave it, commit and rollback have nothing to end and do not throw. */
	@Test
	public void rollbackDesfazEComAutocommitCommitERollbackNaoFalham() throws Exception {
		NfDTO nf = NotaFixture.nova(6203, "L");
		TransacaoDAO transacao = new TransacaoDAO();
		// Autocommit is turned off first, so updateNF runs inside the transaction that the
		// rollback ends.
		transacao.executeAutoCommit(false);
		assertEquals("L", transacao.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nf.getId_nf()));
		nf.setStatus("V");
		new NfDAO().updateNF(nf);
		transacao.executeRollback();
		// Under autocommit again, the commit and rollback calls must not throw. That is the case
		// under test.
		transacao.executeAutoCommit(true);
		transacao.executeCommit();
		transacao.executeRollback();
		// A fresh read after the rollback still shows "L", so the "V" update did not persist.
		assertEquals("L", new NfDAO().getNfByNumero(1, "55", "1", 6203).getStatus());
	}
}
