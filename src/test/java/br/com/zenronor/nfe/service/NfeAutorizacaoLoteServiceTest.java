package br.com.zenronor.nfe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.NfNfeXmlConverter;
import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.ccorrecao.DetEventoDTO;
import br.com.zenronor.nfe.generator.ccorrecao.EventoXML;
import br.com.zenronor.nfe.generator.ccorrecao.InfEventoDTO;
import br.com.zenronor.nfe.generator.consulta.ConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.generator.retorno.RetEnvNfeDTO;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NfeAutorizacaoLoteServiceTest {

	/**
	 * Lote com uma NF-e assinada (103), recibo processado (104, protNFe 100), protocolo consultado
	 * (100, com o digVal da assinatura) e cancelamento por evento (135).
	 */
	@Test
	public void autorizaConsultaECancela() throws Exception {
		String senha = TestEnv.server();
		NfDTO nf = NotaFixture.nova((int) (System.currentTimeMillis() % 100000000), "L");
		StringWriter sw = new StringWriter();
		XmlGenerator.getXtream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		String nfe = SignatureFactory.sign(sw.toString(), "infNFe", senha).substring(54);
		String chave = nf.getChave_acesso_nfe();

		String ret = new NfeAutorizacaoLoteService().nfeAutorizacaoLote("<nfeDadosMsg><enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\">"
				+ "<idLote>1</idLote><indSinc>0</indSinc>" + nfe + "</enviNFe></nfeDadosMsg>", 35, senha);
		RetEnvNfeDTO env = (RetEnvNfeDTO) XmlGenerator.getXtream().fromXML(ret);
		assertEquals(103, env.getCStat());

		ret = new NfeRetAutorizacaoService().consultaAutorizacaoNfe("<nfeDadosMsg>" + XmlGenerator.getXtream().toXML(new ConsReciNfeDTO(2, env.getInfRec().getNRec()))
				+ "</nfeDadosMsg>", 35, senha);
		RetConsReciNfeDTO reci = (RetConsReciNfeDTO) XmlGenerator.getXtream().fromXML(ret);
		assertEquals(104, reci.getCStat());
		assertEquals(100, reci.getProtNFe().getInfProt().getCStat());

		RetConsSitNFe sit = new NfeConsultaNFService().nfeconsultaNf(chave, 35, 2, senha);
		assertEquals(100, sit.getcStat());
		assertEquals(nfe.substring(nfe.indexOf("<DigestValue>") + 13, nfe.indexOf("</DigestValue>")), sit.getProtNFe().getInfProt().getDigVal());

		DetEventoDTO det = new DetEventoDTO();
		det.setDescEvento("Cancelamento");
		det.setNProt(String.valueOf(reci.getProtNFe().getInfProt().getNProt()));
		det.setXJust("Pedido cancelado pelo cliente antes da saida");
		sw = new StringWriter();
		XmlGenerator.getXtream().marshal(new EventoXML(new InfEventoDTO("ID110111" + chave + "01", 35, 2, "00000000000191", null, chave,
				new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) + "-03:00", 110111, 1, "1.00", det)), new CompactWriter(sw));
		String evento = SignatureFactory.sign(sw.toString(), "infEvento", senha).substring(54);
		ret = new NfeCartaCorrecaoService().nfeCartaCorrecao("<envEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><idLote>1</idLote>"
				+ evento + "</envEvento>", 35, senha);
		assertTrue(ret, ret.contains("<cStat>135</cStat>"));
	}
}
