/*
 * Queries the result of a previously sent batch and returns the reply as XML text. The caller's
 * XML is stripped of layout whitespace and then parsed as given, without the nfeDadosMsg wrapper
 * that some other services here add. The endpoint comes from the NfeRetRecepcao key of the nfe.cfg
 * INI file, in the Producao2 or Homologacao2 section. The certificate helper chosen by the
 * repository flag runs before the stub call.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.service.impl.nferetrecepcao.NfeRetRecepcao2Stub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.xml.stream.XMLStreamException;

public class NfeRetRecepcaoService {

	public String consultaRetRecepcao(String nfeDadosMsg, int cUF, String certPass) throws FactoryConfigurationError, RemoteException, XMLStreamException,
			Exception {

		String url;
		// Traced: "<a>\n   <b>" loses the newline, its three spaces shrink to one because a pair
		// is removed, and "> <" then joins the tags into "<a><b>".
		nfeDadosMsg = nfeDadosMsg.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", "").replaceAll("  ", " ").replaceAll("> <", "><")
				.replaceAll(" </", "></").replaceAll("> ", ">").trim();

		INIFile ini = new INIFile("nfe.cfg");
		try {
			ini.loadSection();
		} catch (IOException e) {
			// A missing or unreadable nfe.cfg ends the call as a ServiceException before any
			// certificate or network work.
			throw new ServiceException("Erro ao ler configuração do servidor do webservice");
		}

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = ini.getProperty("Producao2", "NfeRetRecepcao", "");
		else
			url = ini.getProperty("Homologacao2", "NfeRetRecepcao", "");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		NfeRetRecepcao2Stub.NfeCabecMsg cabecMsg = new NfeRetRecepcao2Stub.NfeCabecMsg();
		cabecMsg.setCUF(Integer.toString(cUF));
		// The header pairs the caller's numeric state code, sent as text, with data version 3.10.
		cabecMsg.setVersaoDados("3.10");

		NfeRetRecepcao2Stub.NfeCabecMsgE cabecMsgE = new NfeRetRecepcao2Stub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeRetRecepcao2Stub.NfeDadosMsg dadosMsg = NfeRetRecepcao2Stub.NfeDadosMsg.Factory.parse(Dados);

		NfeRetRecepcao2Stub stub = new NfeRetRecepcao2Stub(url);

		return stub.nfeRetRecepcao2(dadosMsg, cabecMsgE).getExtraElement().toString();
	}

}
