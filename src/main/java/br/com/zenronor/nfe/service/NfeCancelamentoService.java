/*
 * Sends a cancellation request to the web service and returns the reply as XML text. Unlike the
 * NFeConfig-based services here, it reads the endpoint from the nfe.cfg INI file, in the Producao2
 * or Homologacao2 section chosen by the global environment flag. After the certificate helper
 * runs, the wrapped message is parsed into the generated binding. It is then sent with a header
 * that carries the state code and version 3.10.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.service.impl.nfecancelamento.NfeCancelamento2Stub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class NfeCancelamentoService {

	public String cancelamentoNFe(String nfeDadosMsg, int cUF, String certPass) throws FactoryConfigurationError, Exception {

		String url;
		// The caller passes only the inner content. Wrapping it in a nfeDadosMsg element gives the
		// parser below the single root element it binds.
		nfeDadosMsg = "<nfeDadosMsg>" + nfeDadosMsg + "</nfeDadosMsg>";

		INIFile ini = new INIFile("nfe.cfg");
		try {
			ini.loadSection();
		} catch (IOException e) {
			// A read failure ends the call as a ServiceException with a fixed message, and the
			// original IOException is dropped.
			throw new ServiceException("Erro ao ler configuração do servidor do webservice");
		}

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = ini.getProperty("Producao2", "NfeCancelamento", "");
		else
			url = ini.getProperty("Homologacao2", "NfeCancelamento", "");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		NfeCancelamento2Stub.NfeCabecMsg cabecMsg = new NfeCancelamento2Stub.NfeCabecMsg();
		cabecMsg.setCUF(Integer.toString(cUF));
		cabecMsg.setVersaoDados("3.10");
		NfeCancelamento2Stub.NfeCabecMsgE cabecMsgE = new NfeCancelamento2Stub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeCancelamento2Stub.NfeDadosMsg dadosMsg = NfeCancelamento2Stub.NfeDadosMsg.Factory.parse(Dados);

		NfeCancelamento2Stub stub = new NfeCancelamento2Stub(url);
		return stub.nfeCancelamentoNF2(dadosMsg, cabecMsgE).getExtraElement().toString();
	}
}
