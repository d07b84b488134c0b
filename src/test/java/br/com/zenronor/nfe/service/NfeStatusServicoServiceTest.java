package br.com.zenronor.nfe.service;

import static org.junit.Assert.assertEquals;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.view.NfeMain;

import org.junit.Test;

public class NfeStatusServicoServiceTest {

	@Test
	public void servicoEmOperacao() throws Exception {
		String senha = TestEnv.server();
		assertEquals(107, new NfeStatusServicoService().nfeStatusServicoNF(NfeMain.TP_AMB, NfeMain.COD_UF, senha).getCStat());
	}
}
