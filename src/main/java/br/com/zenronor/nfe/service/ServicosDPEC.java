/*
 * Sends a DPEC contingency record or queries one, returning the reply XML as text. Both paths
 * start with preparaServico, which reads the endpoint from nfe.cfg and loads the certificate, and
 * both pass their XStream output through limpa. Reception signs and checks the record and sends it
 * through a stub. The query builds DOM header and body documents, posts them with GenericSOAP and
 * cuts retConsDPEC out of the reply envelope.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.generator.dpec.consulta.ConsDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.EnvDPEC;
import br.com.zenronor.nfe.service.impl.recepcaoDPEC.SCERecepcaoRFBStub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Serviços da contingência DPEC: recepção (SCERecepcaoRFB) e consulta (SCEConsultaRFB). As URLs vêm
 * do nfe.cfg, seções Producao2/Homologacao2.
 */
public class ServicosDPEC {

	/**
	 * Serves as the default namespace of the header and data elements and as the base of the SOAP
	 * action.
	 */
	private static final String NS_CONSULTA = "http://www.portalfiscal.inf.br/nfe/wsdl/SCEConsultaRFB";

	/**
	 * Assina e valida o envDPEC e o envia; devolve o retDPEC.
	 */
	public String recepcaoDPEC(EnvDPEC envDPEC, String certPass) throws Exception {
		// Runs first, so a missing URL fails before anything is signed.
		String url = preparaServico("SCERecepcaoRFB", certPass);

		String xml = limpa(XmlGenerator.getXStream().toXML(envDPEC));
		xml = SignatureFactory.sign(xml, "infDPEC", certPass);
		// Validation runs on the signed text, so the signature is part of what gets checked.
		XmlTester.test(xml, XmlTester.envDPEC);
		// The anchored pattern only strips a declaration at the very start: "<?xml
		// version="1.0"?><envDPEC>" becomes "<envDPEC>" before it goes into the wrapper.
		xml = "<sceDadosMsg>" + xml.replaceFirst("^<\\?xml[^>]*\\?>", "") + "</sceDadosMsg>";
		SCERecepcaoRFBStub.SceDadosMsg dadosMsg = SCERecepcaoRFBStub.SceDadosMsg.Factory.parse(XMLInputFactory.newInstance().createXMLStreamReader(
				new StringReader(xml)));

		SCERecepcaoRFBStub.SceCabecMsg cabecMsg = new SCERecepcaoRFBStub.SceCabecMsg();
		// Only versaoDados is set for this header; no cUF is given.
		cabecMsg.setVersaoDados("1.01");
		SCERecepcaoRFBStub.SceCabecMsgE cabecMsgE = new SCERecepcaoRFBStub.SceCabecMsgE();
		cabecMsgE.setSceCabecMsg(cabecMsg);

		return new SCERecepcaoRFBStub(url).sceRecepcaoDPEC(dadosMsg, cabecMsgE).getExtraElement().toString();
	}

	/**
	 * Consulta a DPEC de uma NF-e pelo GenericSOAP; devolve o retConsDPEC.
	 */
	public String consultaDPEC(ConsDPEC consDPEC, String certPass) throws Exception {
		String url = preparaServico("SCEConsultaRFB", certPass);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Needed for getElementsByTagNameNS below, which matches on namespace and local name.
		factory.setNamespaceAware(true);
		// Bloqueia DOCTYPE para impedir entidades externas no XML recebido
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// One builder parses the header, the body and the reply in turn.
		DocumentBuilder db = factory.newDocumentBuilder();

		Document cabecDoc = db.parse(new InputSource(new StringReader("<sceCabecMsg xmlns=\"" + NS_CONSULTA + "\"><versaoDados>1.01</versaoDados></sceCabecMsg>")));
		// The query sits inside a sceDadosMsg element in NS_CONSULTA and is parsed to DOM so that
		// GenericSOAP can serialize it into the body.
		Document dadosDoc = db.parse(new InputSource(new StringReader("<sceDadosMsg xmlns=\"" + NS_CONSULTA + "\">"
				+ limpa(XmlGenerator.getXStream().toXML(consDPEC)) + "</sceDadosMsg>")));

		String retXml = new GenericSOAP().call(new URL(url), cabecDoc, dadosDoc, NS_CONSULTA + "/sceConsultaDPEC");
		Document retDoc = db.parse(new InputSource(new StringReader(retXml)));

		Transformer trans = TransformerFactory.newInstance().newTransformer();
		// Without the declaration, the caller gets only the element's markup.
		trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter sw = new StringWriter();
		// The "*" matches retConsDPEC in any namespace, and item(0) takes the first one found in
		// the envelope.
		trans.transform(new DOMSource(retDoc.getElementsByTagNameNS("*", "retConsDPEC").item(0)), new StreamResult(sw));
		return sw.toString();
	}

	/**
	 * Lê a URL do serviço no nfe.cfg conforme o ambiente e carrega o certificado.
	 */
	private static String preparaServico(String servico, String certPass) throws Exception {
		INIFile ini = new INIFile("nfe.cfg");
		try {
			ini.loadSection();
		} catch (IOException e) {
			// The IOException is replaced by a ServiceException with a fixed message, so its own
			// text is not carried along.
			throw new ServiceException("Erro ao ler configuração do servidor do webservice");
		}

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		String url = ini.getProperty(NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO ? "Producao2" : "Homologacao2", servico, "");
		// The empty default marks a missing key, which becomes a ServiceException naming the
		// service.
		if (url.isEmpty())
			throw new ServiceException("Falta configuração de URL do " + servico + " no nfe.cfg!");

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}
		return url;
	}

	/**
	 * Same cleanup as in the status service: newlines, carriage returns, tabs and two-space runs
	 * are removed, so "<a>\n\t<b/>\n</a>" becomes "<a><b/></a>".
	 */
	private static String limpa(String xml) {
		return xml.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", "").replaceAll("  ", " ").replaceAll("> <", "><")
				.replaceAll(" </", "></").replaceAll("> ", ">").trim();
	}
}
