/*
 * Sends an event message to the event reception web service and returns the reply as XML text. The
 * endpoint is read through NFeConfig for the current company, under key RecepcaoEvento in the
 * production or homologation 3.10 section. The certificate helper is chosen by the repository
 * flag. Then a header is built, and the caller's XML is wrapped in nfeDadosMsg, printed to
 * standard output, parsed and sent.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.service.impl.nfecartacorrecao.RecepcaoEventoStub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.StringReader;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class NfeCartaCorrecaoService {

	public String nfeCartaCorrecao(String nfeDadosMsg, int cUF, String certPass) throws FactoryConfigurationError, Exception {
		String url;
		NFeConfig cfg = new NFeConfig(true);

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "RecepcaoEvento", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "RecepcaoEvento", "");

		// An empty URL stops the call with a ServiceException before any certificate setup or
		// network call.
		if(url.isEmpty())
			throw new ServiceException("Falta configuração de URL da Carta Correção / Evento! Favor corrigir e tentar novamente.");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		RecepcaoEventoStub.NfeCabecMsg cabecMsg = new RecepcaoEventoStub.NfeCabecMsg();
		cabecMsg.setCUF(Integer.toString(cUF));
		// This header declares version 1.00, not the 3.10 used by the other services here.
		cabecMsg.setVersaoDados("1.00");
		RecepcaoEventoStub.NfeCabecMsgE cabecMsgE = new RecepcaoEventoStub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		nfeDadosMsg = "<nfeDadosMsg>" + nfeDadosMsg + "</nfeDadosMsg>";

		System.out.println(nfeDadosMsg);
		
		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		RecepcaoEventoStub.NfeDadosMsg dadosMsg = RecepcaoEventoStub.NfeDadosMsg.Factory.parse(Dados);

		RecepcaoEventoStub stub = new RecepcaoEventoStub(url);
		return stub.nfeRecepcaoEvento(dadosMsg, cabecMsgE).getExtraElement().toString();
	}
}
