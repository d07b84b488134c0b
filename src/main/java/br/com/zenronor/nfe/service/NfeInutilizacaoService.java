/*
 * Serializes an InutNfeDTO to XML, signs it, checks it and sends it to the web service configured
 * under NFeInutilizacao, returning the reply as XML text. Whitespace is stripped before signing,
 * so the text that is signed is also the text that is sent. The signed text is checked before its
 * leading header is cut off. Only then is it wrapped in nfeDadosMsg and parsed into the generated
 * binding.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.generator.inutilizacao.InutNfeDTO;
import br.com.zenronor.nfe.service.impl.nfeinutilizacao.NfeInutilizacao2Stub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class NfeInutilizacaoService {

	public String nfeInutilizacao(InutNfeDTO inutNFe, int cUF, String certPass) throws FactoryConfigurationError, Exception {

		String url;
		NFeConfig cfg = new NFeConfig(true);
		
		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeInutilizacao", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeInutilizacao", "");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		NfeInutilizacao2Stub.NfeCabecMsg cabecMsg = new NfeInutilizacao2Stub.NfeCabecMsg();
		cabecMsg.setCUF(Integer.toString(cUF));
		cabecMsg.setVersaoDados("3.10");
		NfeInutilizacao2Stub.NfeCabecMsgE cabecMsgE = new NfeInutilizacao2Stub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		XStream xstream = XmlGenerator.getXStream();
		String nfeDadosMsg = xstream.toXML(inutNFe);
		// Pairs of spaces halve before the tag-adjacent spaces are removed. Traced: "<a>\n    <b>"
		// loses the newline, its four spaces become two, "> " drops one and " <" drops the last,
		// giving "<a><b>".
		nfeDadosMsg = nfeDadosMsg.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "")
				.replaceAll("  ", " ").replaceAll("> <", "><").replaceAll("> ", ">").replaceAll(" <", "<").trim();
		try {
			nfeDadosMsg = SignatureFactory.sign(nfeDadosMsg, "infInut", certPass);
		}
		catch (Exception e) {
			// Any signing failure is rethrown as an IOException that carries only the original
			// exception's toString text.
			throw new IOException("Erro ao assinar: " + e.toString());
		}

		XmlTester.test(nfeDadosMsg, XmlTester.inutNFe);

		/// RETIRANDO A DECLARAÇÃO <?xml ... ?> DO XML ASSINADO
		StringBuffer sb = new StringBuffer(nfeDadosMsg);
		// Exactly the first 54 characters are removed, so the signed text must begin with a header
		// of that length. Any other header length would leave part of it behind or cut into the
		// document.
		sb.delete(0, 54);
		nfeDadosMsg = "<nfeDadosMsg>" + sb.toString() + "</nfeDadosMsg>";
		
		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeInutilizacao2Stub.NfeDadosMsg dadosMsg = NfeInutilizacao2Stub.NfeDadosMsg.Factory.parse(Dados);

		NfeInutilizacao2Stub stub = new NfeInutilizacao2Stub(url);
		return stub.nfeInutilizacaoNF2(dadosMsg, cabecMsgE).getExtraElement().toString();
	}
}
