package br.com.zenronor.nfe.service;

import static org.junit.Assert.assertEquals;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.generator.IdBuilder;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.inutilizacao.InfInutDTO;
import br.com.zenronor.nfe.generator.inutilizacao.InutNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetInutNfeDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NfeInutilizacaoServiceTest {

	@Test
	public void inutilizaNumeracao() throws Exception {
		String senha = TestEnv.server();
		int n = (int) (System.currentTimeMillis() % 100000000);
		InutNfeDTO inut = new InutNfeDTO();
		inut.setInfInut(new InfInutDTO("ID" + new IdBuilder().buildIdInut(35, "00000000000191", "55", "1", n, n), 2, "INUTILIZAR", 35,
				new SimpleDateFormat("yy").format(new Date()), "00000000000191", "55", "1", n, n, "Numeracao pulada por falha do sistema"));
		String ret = new NfeInutilizacaoService().nfeInutilizacao(inut, 35, senha);
		assertEquals(102, ((RetInutNfeDTO) XmlGenerator.getXtream().fromXML(ret)).getInfInut().getCStat());
	}
}
