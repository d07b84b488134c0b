package br.com.zenronor.nfe.service;

import static org.junit.Assert.assertEquals;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.generator.IdBuilder;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.dpec.consulta.ConsDPEC;
import br.com.zenronor.nfe.generator.dpec.consulta.RetConsDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.EnvDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.IdeDec;
import br.com.zenronor.nfe.generator.dpec.recepcao.InfDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.ResNFe;
import br.com.zenronor.nfe.generator.dpec.retrecepcao.RetDPEC;

import java.util.Date;

import org.junit.Test;

/**
 * Sends a DPEC receipt and then a query for the same access key to the SefazStandIn server,
 * signing both with the test certificate. Each reply is read back through XStream.
 */
public class ServicosDPECTest {

	/** Recepção da DPEC de uma chave nova (124), depois a consulta que a encontra (125). */
	@Test
	public void recebeEConsultaDPEC() throws Exception {
		String senha = TestEnv.server();
		// The number is the current time in milliseconds modulo 100000000, so successive runs get
		// different keys; for example, 1234567890123 ms gives 67890123.
		String chave = new IdBuilder().buildChNFe(35, "00000000000191", "55", "1", (int) (System.currentTimeMillis() % 100000000), 4, new Date(), 0);
		IdeDec ide = new IdeDec();
		ide.setCUF(35);
		ide.setTpAmb(2);
		ide.setVerProc("3.10");
		ide.setCNPJ("00000000000191");
		ide.setIE("111111111111");
		ResNFe res = new ResNFe();
		res.setChNFe(chave);
		res.setCNPJ("00000000000272");
		res.setUF("SP");
		res.setVNF(100);
		res.setVICMS(18);
		res.setVST(0);
		InfDPEC inf = new InfDPEC();
		inf.setId("DPEC00000000000191");
		inf.setIdeDec(ide);
		inf.setResNFe(res);
		// recepcaoDPEC returns the reply as XML text, which is parsed here to read cStat.
		String ret = new ServicosDPEC().recepcaoDPEC(new EnvDPEC(inf), senha);
		assertEquals(124, ((RetDPEC) XmlGenerator.getXStream().fromXML(ret)).getInfDPECReg().getCStat());

		ConsDPEC cons = new ConsDPEC();
		cons.setTpAmb(2);
		cons.setVerAplic("3.10");
		cons.setChNFe(chave);
		// The query uses the same key, so it finds the DPEC that was just received.
		ret = new ServicosDPEC().consultaDPEC(cons, senha);
		assertEquals(125, ((RetConsDPEC) XmlGenerator.getXStream().fromXML(ret)).getCStat());
	}
}
