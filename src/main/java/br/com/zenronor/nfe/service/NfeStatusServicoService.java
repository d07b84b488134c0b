/*
 * Asks the NF-e status service for its state and returns the parsed reply. The URL comes from
 * configuration according to the environment, and the request body comes from XStream with
 * whitespace stripped. The certificate is set up before the stub sends the header and data, and
 * the reply text is read back through the same XStream.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.consulta.ConsStatServDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsStatServDTO;
import br.com.zenronor.nfe.service.impl.nfestatusservico.NfeStatusServico2Stub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import com.thoughtworks.xstream.XStream;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Consulta o status do serviço da NF-e
 */
public class NfeStatusServicoService {

	/**
	 * The config section follows the global NfeMain.TP_AMB, while the tpAmb argument only goes
	 * into the request body.
	 */
	public RetConsStatServDTO nfeStatusServicoNF(int tpAmb, int cUF, String certPass) throws Exception {
		String url;
		NFeConfig cfg = new NFeConfig(true);

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeStatusServico", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeStatusServico", "");

		NfeStatusServico2Stub.NfeCabecMsg cabecMsg = new NfeStatusServico2Stub.NfeCabecMsg();
		// cUF is sent as the number's text, and versaoDados is fixed at 3.10 to match the 3.10
		// config sections read above.
		cabecMsg.setCUF(Integer.toString(cUF));
		cabecMsg.setVersaoDados("3.10");
		NfeStatusServico2Stub.NfeCabecMsgE cabecMsgE = new NfeStatusServico2Stub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		XStream xstream = XmlGenerator.getXStream();
		// The request is wrapped in a nfeDadosMsg root so that the parse below reads it as that
		// root's content.
		String nfeDadosMsg = "<nfeDadosMsg>" + xstream.toXML(new ConsStatServDTO(tpAmb, cUF)) + "</nfeDadosMsg>";
		// Example: "<a>\n  <b>x</b>\n</a>" loses its newlines and two-space run to become
		// "<a><b>x</b></a>". Two spaces inside a text value are removed as well.
		nfeDadosMsg = nfeDadosMsg.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", "").replaceAll("  ", " ").replaceAll("> <", "><")
				.replaceAll(" </", "></").replaceAll("> ", ">").trim();

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeStatusServico2Stub.NfeDadosMsg dadosMsg = NfeStatusServico2Stub.NfeDadosMsg.Factory.parse(Dados);
		NfeStatusServico2Stub stub = new NfeStatusServico2Stub(url);
		// The reply's extra element is turned into XML text for XStream to read.
		String retorno = stub.nfeStatusServicoNF2(dadosMsg, cabecMsgE).getExtraElement().toString();

		// O XStream de XmlGenerator já admite só os tipos do projeto.
		return (RetConsStatServDTO) xstream.fromXML(retorno);
	}
}
