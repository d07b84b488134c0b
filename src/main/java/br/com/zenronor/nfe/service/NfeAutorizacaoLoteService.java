/*
 * Sends a batch authorization request to the web service and returns the reply as XML text. The
 * endpoint is read through NFeConfig for the current company, under the production or homologation
 * 3.10 section chosen by the global environment flag. A header carries the state code and data
 * version 3.10. The certificate helper picked by the repository flag runs before the stub is
 * built. The caller's XML is turned into the request body along one of two routes, depending on
 * the state code.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.service.impl.nfeautorizacao.NfeAutorizacaoStub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.impl.builder.StAXOMBuilder;

public class NfeAutorizacaoLoteService {

	public String nfeAutorizacaoLote(String nfeDadosMsg, int cUF, String certPass) throws Exception {
		String url;
		NFeConfig cfg = new NFeConfig(true);

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeAutorizacao", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeAutorizacao", "");

		NfeAutorizacaoStub.NfeCabecMsg nfeCabecMsg = new NfeAutorizacaoStub.NfeCabecMsg();
		nfeCabecMsg.setCUF(Integer.toString(cUF));
		nfeCabecMsg.setVersaoDados("3.10");
		NfeAutorizacaoStub.NfeCabecMsgE nfeCabecMsgE = new NfeAutorizacaoStub.NfeCabecMsgE();
		nfeCabecMsgE.setNfeCabecMsg(nfeCabecMsg);

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// Only code 41 turns off namespace awareness. The branch below then attaches the raw
		// document element as an extra element instead of binding it through the generated parser.
		// Every other code uses the default reader and the factory.
		if (cUF == 41)
			xmlInputFactory.setProperty("javax.xml.stream.isNamespaceAware", Boolean.FALSE);

		XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(new StringReader(nfeDadosMsg));

		NfeAutorizacaoStub.NfeDadosMsg nfeMsg = null;
		if (cUF == 41) {
			StAXOMBuilder staxOMBuilder = new StAXOMBuilder(xmlStreamReader);
			nfeMsg = new NfeAutorizacaoStub.NfeDadosMsg();
			nfeMsg.setExtraElement(staxOMBuilder.getDocumentElement());
		}
		else {
			nfeMsg = NfeAutorizacaoStub.NfeDadosMsg.Factory.parse(xmlStreamReader);
		}

		NfeAutorizacaoStub stub = new NfeAutorizacaoStub(url);
		// The reply's extra element is returned as serialized text, without being bound to
		// objects.
		return stub.nfeAutorizacaoLote(nfeMsg, nfeCabecMsgE).getExtraElement().toString();
	}
}
