/*
 * Stand-in for the tax authority's (SEFAZ) NF-e web services, which can't be reached from here: status,
 * autorização of a lote and its receipt query, consulta protocolo, inutilização, recepção de evento (CC-e 110110,
 * cancelamento 110111), the older cancelamento / ret recepção / recepção services and the DPEC contingency services
 * (SCERecepcaoRFB, SCEConsultaRFB). SOAP 1.2 over HTTPS with a self-signed key made by keytool; a client certificate
 * is required, and any is accepted. It keeps in memory what it was sent and computes each reply from the request and
 * that state. JDK only.
 */
package standin;

import static java.util.Map.entry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.XMLConstants;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public class SefazStandIn implements HttpHandler {

	private static final String NFE = "http://www.portalfiscal.inf.br/nfe";
	private static final String WSDL = NFE + "/wsdl/";
	private static final String VER = "STANDIN-1.0";
	private static final String SENHA = "changeit";

	/** Service (last part of the namespace of the message in the SOAP body) -> operation; the reply is op + "Result". */
	private static final Map<String, String> OPS = Map.ofEntries(entry("NfeStatusServico2", "nfeStatusServicoNF2"),
			entry("NfeAutorizacao", "nfeAutorizacaoLote"), entry("NfeRetAutorizacao", "nfeRetAutorizacaoLote"),
			entry("NfeConsulta2", "nfeConsultaNF2"), entry("NfeInutilizacao2", "nfeInutilizacaoNF2"),
			entry("RecepcaoEvento", "nfeRecepcaoEvento"), entry("NfeCancelamento2", "nfeCancelamentoNF2"),
			entry("NfeRetRecepcao2", "nfeRetRecepcao2"), entry("NfeRecepcao2", "nfeRecepcaoLote2"),
			entry("SCERecepcaoRFB", "sceRecepcaoDPEC"), entry("SCEConsultaRFB", "sceConsultaDPEC"));

	private static final Map<String, String> MOTIVO = Map.ofEntries(entry("100", "Autorizado o uso da NF-e"),
			entry("101", "Cancelamento de NF-e homologado"), entry("102", "Inutilização de número homologado"),
			entry("103", "Lote recebido com sucesso"), entry("104", "Lote processado"), entry("106", "Lote não localizado"),
			entry("107", "Serviço em Operação"), entry("124", "DPEC recebido pelo Sistema de Contingência Eletrônica"),
			entry("125", "DPEC localizado"), entry("127", "Rejeição: Inexiste DPEC para a chave de acesso informada"),
			entry("128", "Lote de Evento Processado"), entry("135", "Evento registrado e vinculado a NF-e"),
			entry("204", "Rejeição: Duplicidade de NF-e"), entry("217", "Rejeição: NF-e não consta na base de dados da SEFAZ"),
			entry("218", "Rejeição: NF-e já está cancelada na base de dados da SEFAZ"),
			entry("241", "Rejeição: Um número da faixa já foi utilizado"),
			entry("253", "Rejeição: Digito Verificador da chave de acesso composta inválida"),
			entry("256", "Rejeição: Uma NF-e da faixa já está inutilizada na Base de dados da SEFAZ"),
			entry("297", "Rejeição: Assinatura difere do calculado"), entry("573", "Rejeição: Duplicidade de Evento"));

	private final HttpsServer server;
	// State. With no executor set, the server's one dispatcher thread runs every exchange, so plain maps do.
	private final Map<String, String> lotes = new HashMap<>(); // nRec -> protNFe of each note of the lote
	private final Map<String, String> autorizadas = new HashMap<>(); // chNFe -> protNFe
	private final Map<String, String> canceladas = new HashMap<>(); // chNFe -> retCancNFe
	private final Set<String> eventos = new HashSet<>(); // chNFe/tpEvento/nSeqEvento
	private final Map<String, String> dpecs = new HashMap<>(); // chNFe -> retDPEC
	private final Map<String, List<long[]>> inutilizadas = new HashMap<>(); // CNPJ/mod/serie -> ranges {nNFIni, nNFFin}
	private long seq = System.currentTimeMillis() % 1000000000L;

	public static SefazStandIn start(int port, File dir) throws Exception {
		return new SefazStandIn(port, dir);
	}

	public static void main(String[] args) throws Exception {
		SefazStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, new File(args.length > 1 ? args[1] : "target"));
		System.out.println("SefazStandIn em https://localhost:" + s.server.getAddress().getPort() + "/");
	}

	private SefazStandIn(int port, File dir) throws Exception {
		File p12 = new File(dir, "sefaz-standin.p12");
		if (!p12.isFile()) {
			dir.mkdirs();
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-storetype", "PKCS12",
					"-keystore", p12.getPath(), "-storepass", SENHA, "-keypass", SENHA, "-alias", "sefaz", "-keyalg", "RSA",
					"-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost, O=SEFAZ stand-in, C=BR",
					"-ext", "SAN=dns:localhost,dns:hom.nfe.fazenda.gov.br").inheritIO().start();
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool falhou");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(p12)) {
			ks.load(in, SENHA.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, SENHA.toCharArray());
		// Every client certificate chain passes here, while the real NF-e services accept only
		// certificates issued under ICP-Brasil.
		TrustManager aceitaTodos = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), new TrustManager[] { aceitaTodos }, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
			public void configure(HttpsParameters params) {
				SSLParameters sp = getSSLContext().getDefaultSSLParameters();
				sp.setNeedClientAuth(true);
				params.setSSLParameters(sp);
			}
		});
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange x) throws IOException {
		String tipo = "application/soap+xml; charset=utf-8", resp;
		int code = 200;
		try {
			if (x.getRequestMethod().equals("GET")) {
				tipo = "text/html; charset=utf-8";
				resp = pagina(x.getRequestURI().getPath());
			} else
				resp = soap(x.getRequestBody());
		} catch (Exception e) {
			code = 500;
			resp = envelope("<env:Fault><env:Code><env:Value>env:Receiver</env:Value></env:Code><env:Reason>"
					+ "<env:Text xml:lang=\"pt\">" + esc(String.valueOf(e)) + "</env:Text></env:Reason></env:Fault>");
		}
		byte[] b = resp.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", tipo);
		x.sendResponseHeaders(code, b.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	/** The page an .asmx address shows to a browser (GET). */
	private static String pagina(String path) {
		String nome = esc(path.replaceAll(".*/|\\.asmx$", ""));
		return "<html><head><title>" + nome + "</title></head><body><h1>" + nome + "</h1><p>Serviço em operação (" + VER
				+ "). Requisições SOAP 1.2 (application/soap+xml) por POST.</p></body></html>";
	}

	private String soap(InputStream in) throws Exception {
		Element env = construtor().parse(in).getDocumentElement(), body = first(env, "Body");
		Element msg = body == null ? null : filho(body);
		String ns = msg == null ? "" : String.valueOf(msg.getNamespaceURI()), servico = ns.substring(ns.lastIndexOf('/') + 1);
		String op = OPS.get(servico), cUF = txt(env, "cUF"); // cUF of nfeCabecMsg, which comes before the body
		if (!ns.startsWith(WSDL) || op == null)
			throw new IllegalArgumentException("Serviço desconhecido: " + ns);
		String ret = switch (servico) {
		case "NfeStatusServico2" -> status(body);
		case "NfeAutorizacao", "NfeRecepcao2" -> autorizacao(body, cUF);
		case "NfeRetAutorizacao", "NfeRetRecepcao2" -> retAutorizacao(body, cUF);
		case "NfeConsulta2" -> consulta(body, cUF);
		case "NfeInutilizacao2" -> inutilizacao(body);
		case "RecepcaoEvento" -> evento(body, cUF);
		case "NfeCancelamento2" -> cancelamento(body, cUF);
		case "SCERecepcaoRFB" -> recepcaoDPEC(body);
		default -> consultaDPEC(body);
		};
		return envelope("<" + op + "Result xmlns=\"" + ns + "\">" + ret + "</" + op + "Result>");
	}

	private String status(Element b) {
		return ret("retConsStatServ", first(b, "consStatServ").getAttribute("versao"), xml("tpAmb", txt(b, "tpAmb"),
				"verAplic", VER, "cStat", "107", "xMotivo", MOTIVO.get("107"), "cUF", txt(b, "cUF"), "dhRecbto", agora(), "tMed", "1"));
	}

	/** enviNFe: each note is checked now; the lote's protocols wait under its receipt for consReciNFe. */
	private String autorizacao(Element b, String cUF) {
		Element envi = first(b, "enviNFe"); // may sit deeper than the body's message (cUF 41)
		String v = envi.getAttribute("versao"), nRec = numero(cUF + "0"), prots = "";
		for (Element nfe : all(envi, "NFe")) {
			String ch = first(nfe, "infNFe").getAttribute("Id").replaceFirst("^NFe", ""), prot = null;
			String cStat = !chaveValida(ch) ? "253" : !assinado(nfe) ? "297" : autorizadas.containsKey(ch) ? "204" : "100";
			if (cStat.equals("100"))
				prot = numero("1" + cUF);
			String p = ret("protNFe", v, tag("infProt", xml("tpAmb", txt(nfe, "tpAmb"), "verAplic", VER, "chNFe", ch,
					"dhRecbto", agora(), "nProt", prot, "digVal", txt(nfe, "DigestValue"), "cStat", cStat, "xMotivo", MOTIVO.get(cStat))));
			if (prot != null)
				autorizadas.put(ch, p);
			prots += p;
		}
		lotes.put(nRec, prots);
		return ret("retEnviNFe", v, xml("tpAmb", txt(envi, "tpAmb"), "verAplic", VER, "cStat", "103", "xMotivo", MOTIVO.get("103"),
				"cUF", cUF, "dhRecbto", agora()) + tag("infRec", xml("nRec", nRec, "tMed", "1")));
	}

	private String retAutorizacao(Element b, String cUF) {
		Element c = first(b, "consReciNFe");
		String nRec = txt(c, "nRec"), prots = lotes.get(nRec), cStat = prots == null ? "106" : "104";
		return ret("retConsReciNFe", c.getAttribute("versao"), xml("tpAmb", txt(c, "tpAmb"), "verAplic", VER, "nRec", nRec,
				"cStat", cStat, "xMotivo", MOTIVO.get(cStat), "cUF", cUF, "dhRecbto", agora()) + (prots == null ? "" : prots));
	}

	private String consulta(Element b, String cUF) {
		Element c = first(b, "consSitNFe");
		String ch = txt(c, "chNFe"), prot = autorizadas.get(ch), canc = canceladas.get(ch);
		String cStat = canc != null ? "101" : prot != null ? "100" : "217";
		return ret("retConsSitNFe", c.getAttribute("versao"), xml("tpAmb", txt(c, "tpAmb"), "verAplic", VER, "cStat", cStat,
				"xMotivo", MOTIVO.get(cStat), "cUF", cUF, "dhRecbto", agora(), "chNFe", ch) + (prot == null ? "" : prot) + (canc == null ? "" : canc));
	}

	/**
	 * inutNFe: 256 for a range overlapping one already inutilizada, 241 for a range holding a number authorized here
	 * (same CNPJ, model and series); otherwise 102, and the range is kept.
	 */
	private String inutilizacao(Element b) {
		Element inut = first(b, "inutNFe"), inf = first(inut, "infInut");
		String serie = txt(inf, "CNPJ") + "/" + txt(inf, "mod") + "/" + Integer.parseInt(txt(inf, "serie"));
		long ini = Long.parseLong(txt(inf, "nNFIni")), fim = Long.parseLong(txt(inf, "nNFFin"));
		List<long[]> faixas = inutilizadas.computeIfAbsent(serie, k -> new ArrayList<>());
		boolean usado = autorizadas.keySet().stream().anyMatch(ch -> serie.equals(ch.substring(6, 20) + "/" + ch.substring(20, 22) + "/"
				+ Integer.parseInt(ch.substring(22, 25))) && Long.parseLong(ch.substring(25, 34)) >= ini && Long.parseLong(ch.substring(25, 34)) <= fim);
		String cStat = !assinado(inut) ? "297" : faixas.stream().anyMatch(f -> f[0] <= fim && ini <= f[1]) ? "256" : usado ? "241" : "102", faixa = "";
		if (cStat.equals("102"))
			faixas.add(new long[] { ini, fim });
		for (String n : new String[] { "cUF", "ano", "CNPJ", "mod", "serie", "nNFIni", "nNFFin" })
			faixa += xml(n, txt(inf, n));
		return ret("retInutNFe", inut.getAttribute("versao"), tag("infInut", xml("tpAmb", txt(inf, "tpAmb"), "verAplic", VER,
				"cStat", cStat, "xMotivo", MOTIVO.get(cStat)) + faixa + xml("dhRecbto", agora(),
				"nProt", cStat.equals("102") ? numero("1" + txt(inf, "cUF")) : null)));
	}

	/** envEvento: each evento is registered (135) against an authorized note; 110111 cancels the note. */
	private String evento(Element b, String cUF) {
		String rets = "";
		for (Element ev : all(b, "evento")) {
			Element inf = first(ev, "infEvento");
			String ch = txt(inf, "chNFe"), tp = txt(inf, "tpEvento"), nSeq = txt(inf, "nSeqEvento"), dh = agora(), prot = null;
			String cStat = !assinado(ev) ? "297" : !autorizadas.containsKey(ch) ? "217" : canceladas.containsKey(ch) ? "218"
					: !eventos.add(ch + "/" + tp + "/" + nSeq) ? "573" : "135";
			if (cStat.equals("135"))
				prot = numero("1" + cUF);
			if (prot != null && tp.equals("110111"))
				canceladas.put(ch, retCanc("3.10", txt(inf, "tpAmb"), "101", cUF, ch, prot));
			rets += ret("retEvento", ev.getAttribute("versao"), tag("infEvento", xml("tpAmb", txt(inf, "tpAmb"), "verAplic", VER,
					"cOrgao", txt(inf, "cOrgao"), "cStat", cStat, "xMotivo", MOTIVO.get(cStat), "chNFe", ch, "tpEvento", tp,
					"xEvento", txt(inf, "descEvento"), "nSeqEvento", nSeq, "dhRegEvento", dh, "nProt", prot)));
		}
		Element env = first(b, "envEvento");
		return ret("retEnvEvento", env == null ? "1.00" : env.getAttribute("versao"), xml("idLote", txt(b, "idLote"),
				"tpAmb", txt(b, "tpAmb"), "verAplic", VER, "cOrgao", txt(b, "cOrgao"), "cStat", "128", "xMotivo", MOTIVO.get("128")) + rets);
	}

	/** The older cancNFe: 101 for an authorized note, which then answers 101 to consulta. */
	private String cancelamento(Element b, String cUF) {
		Element c = first(b, "cancNFe");
		String ch = txt(c, "chNFe"), cStat = canceladas.containsKey(ch) ? "218" : autorizadas.containsKey(ch) ? "101" : "217";
		String r = retCanc(c.getAttribute("versao"), txt(c, "tpAmb"), cStat, cUF, ch, cStat.equals("101") ? numero("1" + cUF) : null);
		if (cStat.equals("101"))
			canceladas.put(ch, r);
		return r;
	}

	private static String retCanc(String versao, String tpAmb, String cStat, String cUF, String ch, String prot) {
		return ret("retCancNFe", versao, tag("infCanc", xml("tpAmb", tpAmb, "verAplic", VER, "cStat", cStat, "xMotivo",
				MOTIVO.get(cStat), "cUF", cUF, "chNFe", ch, "dhRecbto", agora(), "nProt", prot)));
	}

	/** envDPEC: 124 registers it (echoing the envDPEC) for SCEConsultaRFB. */
	private String recepcaoDPEC(Element b) throws Exception {
		Element env = first(b, "envDPEC"), inf = first(env, "infDPEC");
		String ch = txt(inf, "chNFe"), cStat = !chaveValida(ch) ? "253" : !assinado(env) ? "297" : "124";
		boolean ok = cStat.equals("124");
		String r = ret("retDPEC", env.getAttribute("versao"), tag("infDPECReg", xml("tpAmb", txt(inf, "tpAmb"), "verAplic", VER,
				"cStat", cStat, "xMotivo", MOTIVO.get(cStat), "dhRegDPEC", agora(), "nRegDPEC", ok ? numero("9" + txt(inf, "cUF")) : null)
				+ (ok ? texto(env) : "")));
		if (ok)
			dpecs.put(ch, r);
		return r;
	}

	private String consultaDPEC(Element b) {
		Element c = first(b, "consDPEC");
		String r = dpecs.get(txt(b, "chNFe")), cStat = r == null ? "127" : "125";
		return ret("retConsDPEC", c == null ? "1.01" : c.getAttribute("versao"), xml("tpAmb", txt(b, "tpAmb"), "verAplic", VER,
				"cStat", cStat, "xMotivo", MOTIVO.get(cStat)) + (r == null ? "" : r));
	}

	/** Mod-11 check digit of the access key, weights 2..9 from the right, as IdBuilder computes it. */
	private static boolean chaveValida(String ch) {
		if (ch == null || !ch.matches("\\d{44}"))
			return false;
		int total = 0;
		for (int i = 0; i < 43; i++)
			total += (2 + (42 - i) % 8) * (ch.charAt(i) - '0');
		int dv = 11 - total % 11;
		return (dv > 9 ? 0 : dv) == ch.charAt(43) - '0';
	}

	/**
	 * Verifies the XML-DSig inside pai (NFe, evento, inutNFe, envDPEC) with the X509 certificate of its KeyInfo. The
	 * element is copied into a document of its own first, so the SOAP envelope's namespaces stay out of the digest.
	 */
	private static boolean assinado(Element pai) {
		try {
			Document d = construtor().newDocument();
			Element e = (Element) d.appendChild(d.importNode(pai, true));
			if (e.getPrefix() == null && e.getNamespaceURI() != null)
				e.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", e.getNamespaceURI());
			Element sig = first(e, "Signature");
			if (sig == null)
				return false;
			DOMValidateContext ctx = new DOMValidateContext(new KeySelector() {
				public KeySelectorResult select(KeyInfo ki, Purpose p, AlgorithmMethod m, XMLCryptoContext c) throws KeySelectorException {
					for (Object o : ki.getContent())
						if (o instanceof X509Data)
							for (Object x : ((X509Data) o).getContent())
								if (x instanceof X509Certificate) {
									PublicKey k = ((X509Certificate) x).getPublicKey();
									return () -> k;
								}
					throw new KeySelectorException("KeyInfo sem certificado X509");
				}
			}, sig);
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && ((Element) n).hasAttribute("Id"))
					ctx.setIdAttributeNS((Element) n, null, "Id");
			ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE); // the layout signs with RSA-SHA1
			return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
		} catch (Exception ex) {
			return false;
		}
	}

	/** 15 digits: prefix (3), year (2), sequence (10). */
	private String numero(String prefixo) {
		return prefixo + agora().substring(2, 4) + String.format("%010d", ++seq);
	}

	private static String agora() {
		return OffsetDateTime.now(ZoneOffset.ofHours(-3)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	private static DocumentBuilder construtor() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder();
	}

	private static Element first(Element e, String nome) {
		return e == null ? null : (Element) e.getElementsByTagNameNS("*", nome).item(0);
	}

	private static String txt(Element e, String nome) {
		Element f = first(e, nome);
		return f == null ? null : f.getTextContent().trim();
	}

	private static List<Element> all(Element e, String nome) {
		List<Element> l = new ArrayList<>();
		NodeList nl = e.getElementsByTagNameNS("*", nome);
		for (int i = 0; i < nl.getLength(); i++)
			l.add((Element) nl.item(i));
		return l;
	}

	private static Element filho(Element e) {
		Node n = e.getFirstChild();
		while (n != null && !(n instanceof Element))
			n = n.getNextSibling();
		return (Element) n;
	}

	private static String texto(Node n) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(n), new StreamResult(w));
		return w.toString();
	}

	/** Elements from name/value pairs, in order; a null value leaves its element out. */
	private static String xml(String... p) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < p.length; i += 2)
			if (p[i + 1] != null)
				s.append('<').append(p[i]).append('>').append(esc(p[i + 1])).append("</").append(p[i]).append('>');
		return s.toString();
	}

	private static String tag(String nome, String corpo) {
		return "<" + nome + ">" + corpo + "</" + nome + ">";
	}

	private static String ret(String nome, String versao, String corpo) {
		return "<" + nome + " versao=\"" + esc(versao) + "\" xmlns=\"" + NFE + "\">" + corpo + "</" + nome + ">";
	}

	private static String envelope(String corpo) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\">"
				+ "<env:Body>" + corpo + "</env:Body></env:Envelope>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
