package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.service.impl.nferetautorizacao.NfeRetAutorizacaoStub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.StringReader;
import java.rmi.RemoteException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Consulta o retorno da autorização do lote da NF-e
 */
public class NfeRetAutorizacaoService {

	/**
	 * No nfeDadosMsg wrapper is added here, unlike the cancellation and consultation services.
	 * TP_AMB 1 selects production; any other value selects homologation.
	 */
	public String consultaAutorizacaoNfe(String nfeDadosMsg, int cUF, String certPass) throws FactoryConfigurationError, RemoteException, XMLStreamException, Exception {
		String url;

		// Remover lixos
		nfeDadosMsg = nfeDadosMsg.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", "").replaceAll("  ", " ").replaceAll("> <", "><")
				.replaceAll(" </", "></").replaceAll("> ", ">").trim();
		

		NFeConfig cfg = new NFeConfig(true);

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeRetAutorizacao", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeRetAutorizacao", "");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			// "S" must match exactly. The certificate is set before the stub is created.
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		/** Criar o Cabeçalho da NFe */
		NfeRetAutorizacaoStub.NfeCabecMsg nfeCabecMsg = new NfeRetAutorizacaoStub.NfeCabecMsg();
		nfeCabecMsg.setCUF(Integer.toString(cUF));
		nfeCabecMsg.setVersaoDados("3.10");
		NfeRetAutorizacaoStub.NfeCabecMsgE nfeCabecMsgE = new NfeRetAutorizacaoStub.NfeCabecMsgE();
		nfeCabecMsgE.setNfeCabecMsg(nfeCabecMsg);

		/** Chamar o Parser para transformar o XML em Objeto (Biding) */
		XMLStreamReader dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeRetAutorizacaoStub.NfeDadosMsg nfeDados = NfeRetAutorizacaoStub.NfeDadosMsg.Factory.parse(dados);

		/** Chamar o Servidor para consulta do retorno da autorização do lote */
		NfeRetAutorizacaoStub stub = new NfeRetAutorizacaoStub(url);
		return stub.nfeRetAutorizacaoLote(nfeDados, nfeCabecMsgE).getExtraElement().toString();
	}
}
