/*
 * Converts invoice records loaded from the database (NfDTO with its items, references, addresses,
 * volumes, installments and notes) into the NfeXML object tree, one NfeXML per NfDTO. The list
 * method loops over the single-record method. That method fills the tree in the order of the XML
 * groups: identification, emitter, recipient, authorized parties, pickup and delivery, items with
 * taxes, totals, transport, billing, additional info, export and purchase. It also writes back
 * into the input: the access key and key code from IdBuilder, and "" in place of many null text
 * fields. It reads hours through NfDAO, fiscal notes through NFObsFiscalDAO and the time zone
 * through NFeConfig.
 */
package br.com.zenronor.nfe.generator;

import br.com.zenronor.nfe.dao.NFObsFiscalDAO;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dto.AutorizadoXmlDTO;
import br.com.zenronor.nfe.dto.ClienteDTO;
import br.com.zenronor.nfe.dto.CtrDTO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.NfDetDTO;
import br.com.zenronor.nfe.dto.NfDetExportDTO;
import br.com.zenronor.nfe.dto.NfDetMedDTO;
import br.com.zenronor.nfe.dto.NfEnderecoDTO;
import br.com.zenronor.nfe.dto.NfObsDTO;
import br.com.zenronor.nfe.dto.NfObsFiscalDTO;
import br.com.zenronor.nfe.dto.NfRefDTO;
import br.com.zenronor.nfe.dto.NfVolDTO;
import br.com.zenronor.nfe.generator.envio.AdiXML;
import br.com.zenronor.nfe.generator.envio.AutXmlDTO;
import br.com.zenronor.nfe.generator.envio.CIDEXML;
import br.com.zenronor.nfe.generator.envio.CobrDTO;
import br.com.zenronor.nfe.generator.envio.CobrDupDTO;
import br.com.zenronor.nfe.generator.envio.CobrFatDTO;
import br.com.zenronor.nfe.generator.envio.CombustivelXML;
import br.com.zenronor.nfe.generator.envio.DestDTO;
import br.com.zenronor.nfe.generator.envio.DetDTO;
import br.com.zenronor.nfe.generator.envio.DetExport;
import br.com.zenronor.nfe.generator.envio.DiXML;
import br.com.zenronor.nfe.generator.envio.EmitDTO;
import br.com.zenronor.nfe.generator.envio.EnderDestDTO;
import br.com.zenronor.nfe.generator.envio.EnderEmitDTO;
import br.com.zenronor.nfe.generator.envio.EnderRetEntregaXML;
import br.com.zenronor.nfe.generator.envio.ExportInd;
import br.com.zenronor.nfe.generator.envio.ICMSUFDestDTO;
import br.com.zenronor.nfe.generator.envio.IdeDTO;
import br.com.zenronor.nfe.generator.envio.ImpostoDTO;
import br.com.zenronor.nfe.generator.envio.InfAdicDTO;
import br.com.zenronor.nfe.generator.envio.InfAdicObsContDTO;
import br.com.zenronor.nfe.generator.envio.InfCompras;
import br.com.zenronor.nfe.generator.envio.InfExportaDTO;
import br.com.zenronor.nfe.generator.envio.InfNfeDTO;
import br.com.zenronor.nfe.generator.envio.MedXML;
import br.com.zenronor.nfe.generator.envio.NfeXML;
import br.com.zenronor.nfe.generator.envio.ProdDTO;
import br.com.zenronor.nfe.generator.envio.RefCteDto;
import br.com.zenronor.nfe.generator.envio.RefEcfDto;
import br.com.zenronor.nfe.generator.envio.RefEcfListDto;
import br.com.zenronor.nfe.generator.envio.RefNfDto;
import br.com.zenronor.nfe.generator.envio.RefNfListDto;
import br.com.zenronor.nfe.generator.envio.RefNfeDto;
import br.com.zenronor.nfe.generator.envio.RefNfpDto;
import br.com.zenronor.nfe.generator.envio.RefNfpListDto;
import br.com.zenronor.nfe.generator.envio.TotIcmsDTO;
import br.com.zenronor.nfe.generator.envio.TotIssqnDTO;
import br.com.zenronor.nfe.generator.envio.TotRetTribDTO;
import br.com.zenronor.nfe.generator.envio.TotalDTO;
import br.com.zenronor.nfe.generator.envio.TranspDTO;
import br.com.zenronor.nfe.generator.envio.TranspRetDTO;
import br.com.zenronor.nfe.generator.envio.TranspVeicDTO;
import br.com.zenronor.nfe.generator.envio.TranspVolDTO;
import br.com.zenronor.nfe.generator.envio.TranspVolLacreDTO;
import br.com.zenronor.nfe.generator.envio.TransportaDTO;
import br.com.zenronor.nfe.generator.envio.attributes.Id;
import br.com.zenronor.nfe.generator.envio.attributes.NItem;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsAliqDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsNtDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsOutrDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsQtdeDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsStDTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms00DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms10DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms20DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms30DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms40DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms51DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms60DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms70DTO;
import br.com.zenronor.nfe.generator.envio.imposto.Icms90DTO;
import br.com.zenronor.nfe.generator.envio.imposto.IcmsDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IcmsStDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IiDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IpiDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IpiNtDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IpiTribDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IssqnDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisAliqDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisNtDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisOutrDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisQtdeDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisStDTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN101DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN102DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN201DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN202DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN500DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN900DTO;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stateless apart from the shared cfg field, so every method is static and no instance is ever
 * needed.
 */
public class NfNfeXmlConverter
{
    /**
     * Shared by every conversion and read only for the TimeZone setting used in the emission and
     * exit timestamps. The contingency timestamp builds its own NFeConfig(false) instead.
     */
    static NFeConfig cfg = new NFeConfig(true);
    
    /**
     * Returns null when the input is null or empty, not an empty list, because the result list is
     * only created once the first record has been converted. Otherwise it holds one NfeXML per
     * record, in input order. An exception from any record ends the call, and no partial list is
     * returned.
     */
    public static List<NfeXML> convertNfToNfe(List<NfDTO> nf) throws ClassNotFoundException, SQLException
    {
        // Stays null until the loop body first runs. An empty input list therefore also yields
        // null.
        List<NfeXML> nfe = null;
        
        if(nf != null)
        {
            for(NfDTO nfDTO: nf)
            {
               if(nfe == null)
                   nfe = new ArrayList<>();
               
               nfe.add(convertNfToNfe(nfDTO));
            }

           return nfe;
        }
        
        return nfe;
        
    }
    
    /**
     * Builds the whole NF-e tree for one record in one pass. Most optional groups are left null,
     * so the serializer can omit them, when their source values are null, blank, zero or negative.
     * The input is changed as a side effect: the access key and key code are replaced, and null
     * text fields on the record, its items and volumes are set to "". SQL and class-loading errors
     * from the DAOs are passed to the caller.
     */
    public static NfeXML convertNfToNfe(NfDTO nfDTO) throws ClassNotFoundException, SQLException, IllegalArgumentException
    {
        IdeDTO ide = new IdeDTO();
        
        IdBuilder idbuilder = new IdBuilder();
        
        // The access key is computed first and stored back on the record, because the infNFe Id
        // built just below is "NFe" followed by this key. The series is trimmed here too, so
        // padded values such as " 1" feed the key the same way the ide series does.
        nfDTO.setChave_acesso_nfe(idbuilder.buildChNFe(nfDTO.getCod_uf_emitente(), nfDTO.getCnpj_emitente(), nfDTO.getModelo(), nfDTO.getSerie().trim(), nfDTO.getNumero(), nfDTO.getForma_emissao(), nfDTO.getDt_emissao(), nfDTO.getCodigo_chave_nfe()));
        
        // The builder's CNF is read only after buildChNFe has run. The record then carries the
        // same key code that went into the key, and ide.setCNF below reads it back from the
        // record.
        nfDTO.setCodigo_chave_nfe(idbuilder.getCNF());
        
        // The check digit also comes from the builder's last buildChNFe call, so this must stay
        // after the call on the line above.
        ide.setCDV(idbuilder.getCDV());
        
        // One formatter is reused for every date in this method, and its pattern is switched with
        // applyPattern before each use. Any new date output must set its own pattern first,
        // because the pattern left by the previous block is unpredictable: it may be "yyMM" from a
        // reference or "HH:mm:ss" from a timestamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        // Eight-digit zero-padded format used for postal codes. For example, 1310100 becomes
        // "01310100".
        NumberFormat numFormat = new DecimalFormat("00000000");
        
        NfeXML nfe = new NfeXML();
        
        InfNfeDTO infNfe = new InfNfeDTO();
        infNfe.setId(new Id("NFe"+ nfDTO.getChave_acesso_nfe()));
        
        ide.setCUF(nfDTO.getCod_uf_emitente());
        ide.setCNF(nfDTO.getCodigo_chave_nfe());
        ide.setNatOp(nfDTO.getNat_op());
        ide.setIndPag(nfDTO.getInd_formapag());
        ide.setMod(nfDTO.getModelo());
        // The series is parsed from the trimmed text, and any value at or below zero is sent as 0.
        // For example, " 12 " gives 12 and "-3" gives 0. Non-numeric text throws
        // NumberFormatException and aborts the conversion.
        ide.setSerie(Integer.parseInt(nfDTO.getSerie().trim()) <= 0 ? 0 : Integer.parseInt(nfDTO.getSerie().trim()));
        ide.setNNF(nfDTO.getNumero());

        dateFormat.applyPattern("yyyy-MM-dd");
        String dtEmissao = dateFormat.format(nfDTO.getDt_emissao());
        dateFormat.applyPattern("HH:mm:ss");
        dtEmissao += "T";
        // The time part is not produced by dateFormat. It is text returned by NfDAO for this
        // invoice id and the HR_EMISSAO kind, and it is appended as is after "T". The result has
        // the shape yyyy-MM-ddT followed by the DAO hour text and then the offset.
        dtEmissao +=  new NfDAO().getHoraNFe(Integer.valueOf(nfDTO.getId_nf()), NfDAO.HR_EMISSAO);
        // The TimeZone setting is read from the configuration for the current company. A missing
        // setting (null) counts as 0 (-03:00), as Configurações shows it.
        String tz = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "TimeZone", "");
        Integer timeZone = (tz == null) ? NfeMain.TIMEZONE_3 : Integer.parseInt(tz);
        
        // Only TIMEZONE_2 produces "-02:00"; every other configured value, including the null
        // default, produces "-03:00". The same rule is repeated for the exit and contingency
        // timestamps.
        if (timeZone == NfeMain.TIMEZONE_2) {
            dtEmissao += "-02:00";
        } else {
            dtEmissao += "-03:00";
        }

        ide.setdhEmi(dtEmissao); 
        
        // Data de saida
        String dtSaida = null;
        // The exit timestamp is built the same way as dhEmi, but with the HR_SAIDA hour from
        // NfDAO. It stays null when the record has no exit date, so dhSaiEnt is then omitted.
        if(nfDTO.getDt_saient() != null){
            dateFormat.applyPattern("yyyy-MM-dd");
            dtSaida = dateFormat.format(nfDTO.getDt_saient());
            dateFormat.applyPattern("HH:mm:ss");
            dtSaida += "T";
            dtSaida += new NfDAO().getHoraNFe(Integer.valueOf(nfDTO.getId_nf()), NfDAO.HR_SAIDA);

            if (timeZone == NfeMain.TIMEZONE_2) {
                dtSaida += "-02:00";
            } else {
                dtSaida += "-03:00";
            }
        }
        ide.setdhSaiEnt(nfDTO.getDt_saient() == null ? null : dtSaida);
        
        //0=entrada 1=saida
        if(nfDTO.getTp_docto().equals("E"))
            ide.setTpNF(0);
        else if(nfDTO.getTp_docto().equals("S"))
            ide.setTpNF(1);

        // A tp_docto of "E" maps to 0 and "S" maps to 1. Any other value leaves tpNF unset rather
        // than failing.
        ide.setIdDest(nfDTO.getTp_operacao());
        ide.setCMunFG(nfDTO.getCod_mun_ocorrencia());

        // Referenced documents are sorted by model into five lists. Each list is created only when
        // its first entry appears, so a kind with no references stays null and its XML group is
        // left out. Models outside the five handled cases are skipped without error.
        if(nfDTO.getNfref() != null)
        {
            List<RefNfeDto> nfeRefList = null;
            List<RefNfListDto> nfRefList = null;
            List<RefNfpListDto> nfpRefList = null;
            List<RefCteDto> cteRefList = null;
            List<RefEcfListDto> ecfRefList = null;
            
            for(NfRefDTO ref: nfDTO.getNfref())
            {
                // For model "55" and, below, for model "57", only the access key is carried over.
                // All other reference fields are ignored for these two models.
                if(ref.getModelo_nf().equals("55"))
                {
                    if(nfeRefList == null)
                        nfeRefList = new ArrayList<>();
                    nfeRefList.add(new RefNfeDto(ref.getChave_acesso_nfe()));
                    
                    
                }
                else if(ref.getModelo_nf().equals("01"))
                {
                    if(nfRefList == null)
                        nfRefList = new ArrayList<>();
                    RefNfDto refNf = new RefNfDto();
                    refNf.setCUF(ref.getCod_uf_emitente());
                    // AAMM is the reference's emission date formatted as two-digit year and month.
                    // This leaves dateFormat on "yyMM", which is why the pattern is set again
                    // before the contingency date.
                    dateFormat.applyPattern("yyMM");
                    refNf.setAAMM(dateFormat.format(ref.getDt_emissao()));
                    refNf.setCNPJ(ref.getCnpj_emitente().trim());
                    refNf.setMod(ref.getModelo_nf().trim());
                    refNf.setSerie(ref.getSerie().trim());
                    refNf.setNNF(ref.getNumero());
                    
                    RefNfListDto list = new RefNfListDto(refNf);
                    nfRefList.add(list);
                }
                else if(ref.getModelo_nf().equals("04"))
                {
                    if(nfpRefList == null)
                        nfpRefList = new ArrayList<>();
                    RefNfpDto refNf = new RefNfpDto();
                    refNf.setcUF(ref.getCod_uf_emitente());
                    dateFormat.applyPattern("yyMM");
                    refNf.setAAMM(dateFormat.format(ref.getDt_emissao()));
                    // A producer reference carries a CNPJ only for PESSOA_JURIDICA; every other
                    // inscription type is sent as CPF. The IE is trimmed when present, and null
                    // passes through unchanged.
                    if(ref.getTipo_inscricao() == ClienteDTO.PESSOA_JURIDICA)
                        refNf.setCNPJ(ref.getCnpj_emitente().trim());
                    else
                        refNf.setCPF(ref.getCpf_emitente().trim());
                    refNf.setIE(ref.getIe_emitente() == null ? null : ref.getIe_emitente().trim());
                    refNf.setMod(ref.getModelo_nf().trim());
                    refNf.setSerie(ref.getSerie().trim());
                    refNf.setnNF(ref.getNumero());
                    RefNfpListDto list = new RefNfpListDto(refNf);
                    nfpRefList.add(list);
                }
                else if(ref.getModelo_nf().equals("57"))
                {
                    if(cteRefList == null)
                        cteRefList = new ArrayList<>();
                    cteRefList.add(new RefCteDto(ref.getChave_acesso_nfe()));
                }
                else if(ref.getModelo_nf().equals("2B") || ref.getModelo_nf().equals("2C") || ref.getModelo_nf().equals("2D"))
                {
                    // For models 2B, 2C and 2D only the model, ECF order number and COO are
                    // copied. The date, issuer and key of the reference are not used.
                    if(ecfRefList == null)
                        ecfRefList = new ArrayList<>();
                    RefEcfDto refNf = new RefEcfDto();
                    refNf.setMod(ref.getModelo_nf().trim());
                    refNf.setnECF(ref.getNum_ordem_ecf());
                    refNf.setnCOO(ref.getNum_coo());
                    RefEcfListDto list = new RefEcfListDto(refNf);
                    ecfRefList.add(list);
                }
            }

            // The five lists are assigned together after the loop. Kinds that never matched stay
            // null, and the setters are only reached when the record has a reference list at all.
            ide.setRefNFe(nfeRefList);
            ide.setRefNF(nfRefList);
            ide.setRefNFP(nfpRefList);
            ide.setRefCte(cteRefList);
            ide.setRefECF(ecfRefList);
            
        }

        ide.setTpImp(nfDTO.getTp_imp_danfe());
        ide.setTpEmis(nfDTO.getForma_emissao());
        ide.setTpAmb(nfDTO.getTp_amb());
        ide.setFinNFe(nfDTO.getFinalidade_emissao());
        ide.setIndFinal(nfDTO.getIndicadorConsumidorFinal());
        ide.setIndPres(nfDTO.getIndicadorPresencial());
        // The pattern is reset here because the reference block may have left "yyMM" and the exit
        // block "HH:mm:ss". Without this line the contingency date would be formatted with the
        // wrong pattern.
        dateFormat.applyPattern("yyyy-MM-dd");

        // Data de contingencia
        String dt_contingencia = null;
        // The contingency timestamp follows the same shape as dhEmi, using the HR_CONTINGENCIA
        // hour. It stays null when the record has no contingency date, so dhCont is omitted for
        // normal emission.
        if(nfDTO.getDt_contingencia() != null){
            dt_contingencia = dateFormat.format(nfDTO.getDt_contingencia());
            dateFormat.applyPattern("HH:mm:ss");
            dt_contingencia += "T";
            dt_contingencia += new NfDAO().getHoraNFe(Integer.valueOf(nfDTO.getId_nf()), NfDAO.HR_CONTINGENCIA);

            // This block reads TimeZone through a new NFeConfig(false) local to it, which hides
            // the shared static cfg. The offset rule that follows is unchanged.
            NFeConfig cfg = new NFeConfig(false);
            String tz2 = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "TimeZone", "");
            Integer timeZone2 = (tz2 == null) ? NfeMain.TIMEZONE_3 : Integer.parseInt(tz2);
            if (timeZone2 == NfeMain.TIMEZONE_2) {
                dt_contingencia += "-02:00";
            } else {
                dt_contingencia += "-03:00";
            }
        }
        
        ide.setDhCont(dt_contingencia);
        // A null justification is stored back on the record as "", so the trim on the next line
        // cannot fail. xJust is only set when trimming leaves text, so a value of spaces is
        // dropped.
        if(nfDTO.getJustificativa_contingencia() == null)
            nfDTO.setJustificativa_contingencia("");
        if(!nfDTO.getJustificativa_contingencia().trim().equals(""))
            ide.setxJust(nfDTO.getJustificativa_contingencia().trim());
        
        infNfe.setIde(ide);

        //emitente
        EnderEmitDTO enderEmit = null;
        // Without an emitter address on the record, enderEmit stays null and the emitter is built
        // without an address group.
        if(nfDTO.getEndereco_emitente() != null)
        {
            NfEnderecoDTO end = nfDTO.getEndereco_emitente();
            
            if(end.getComplemento() == null)
                end.setComplemento("");
            if(end.getNome_pais() == null)
                end.setNome_pais("");

            // Optional address parts become null when empty or not positive. Complement and
            // country name are tested for "", the postal code, country code and phone for a value
            // above zero. A postal code of 0 is therefore omitted instead of being sent as eight
            // zeros.
            enderEmit = new EnderEmitDTO(end.getLogradouro(), end.getNumero(), end.getComplemento().equals("")? null : end.getComplemento(), end.getBairro(), end.getCod_municipio(), end.getNome_municipio().trim(), end.getUf(), (end.getCep() > 0 ? numFormat.format(end.getCep()): null), end.getCod_pais() > 0 ? Integer.valueOf(end.getCod_pais()) : null, end.getNome_pais().equals("")? null : end.getNome_pais(), end.getTelefone() > 0 ? Long.valueOf(end.getTelefone()) : null);

        }
        
        EmitDTO emitente = new EmitDTO();
        emitente.setCNPJ(nfDTO.getCnpj_emitente().trim());
        emitente.setXNome(nfDTO.getNome_emitente().trim());
        // The trade name is sent trimmed and omitted when blank. Unlike IEST, IM and CNAE below,
        // it has no null check, so the record must provide a non-null value.
        emitente.setXFant(nfDTO.getFantasia_emitente().trim().equals("")? null : nfDTO.getFantasia_emitente().trim());
        emitente.setEnderEmit(enderEmit);
        emitente.setIE(nfDTO.getIe_emitente().trim());
        // IEST, IM and CNAE share one rule: a null or blank value becomes null and anything else
        // is sent trimmed.
        emitente.setIEST((nfDTO.getIest_emitente() == null || nfDTO.getIest_emitente().trim().equals("") ? null : nfDTO.getIest_emitente().trim()));
        emitente.setIM((nfDTO.getIm_emitente() == null || nfDTO.getIm_emitente().trim().equals("") ? null : nfDTO.getIm_emitente().trim()));
        emitente.setCNAE((nfDTO.getCnae_emitente() == null || nfDTO.getCnae_emitente().trim().equals("") ? null : nfDTO.getCnae_emitente().trim()));
        emitente.setCRT(nfDTO.getCrt());
        
        infNfe.setEmit(emitente);
        
        //destinatario
        DestDTO dest = new DestDTO();
        //endereco
        EnderDestDTO enderDest = null;
        // The recipient address is built like the emitter's, with one difference: the postal code
        // is always formatted. A postal code of 0 therefore becomes "00000000" instead of being
        // left out.
        if(nfDTO.getEndereco_destinatario() != null)
        {
            NfEnderecoDTO end = nfDTO.getEndereco_destinatario();
            
            if(end.getNome_pais() == null)
                end.setNome_pais("");
            if(end.getComplemento() == null)
                end.setComplemento("");
            
            enderDest = new EnderDestDTO(end.getLogradouro(), end.getNumero(), end.getComplemento().equals("")? null : end.getComplemento(), end.getBairro(), end.getCod_municipio(), end.getNome_municipio().trim(), end.getUf(), numFormat.format(end.getCep()), end.getCod_pais() > 0 ? Integer.valueOf(end.getCod_pais()) : null, end.getNome_pais().equals("")? null : end.getNome_pais(), end.getTelefone() > 0 ? Long.valueOf(end.getTelefone()) : null);
        }
        
        // The recipient's identifier goes to exactly one field. PESSOA_JURIDICA gives CNPJ,
        // PESSOA_FISICA gives CPF, and any other inscription type is treated as a foreign
        // identifier.
        if(nfDTO.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA)
        {
            dest.setCNPJ(nfDTO.getInscr_desrem().trim());
        }
        else if(nfDTO.getTipo_inscr_desrem() == ClienteDTO.PESSOA_FISICA)
        {
            dest.setCPF(nfDTO.getInscr_desrem().trim());
        }
        else
        {
            dest.setIdEstrangeiro(nfDTO.getInscr_desrem().trim());
        }
        // IE is filled for an ICMS contributor, or for a non-contributor that still has a
        // non-blank IE. For an OPERACAO_EXTERIOR operation the IE is set explicitly to null even
        // in those cases. When neither condition holds, setIE is never called.
        if(nfDTO.getIndicador_ie() == ClienteDTO.CONTRIBUINTE_ICMS || (nfDTO.getIndicador_ie() == ClienteDTO.CONTRIBUINTE_NÃO && !nfDTO.getIe_desrem().trim().equals("")))
        {
            if(nfDTO.getTp_operacao() != NfDTO.OPERACAO_EXTERIOR)
                dest.setIE(nfDTO.getIe_desrem().trim());
            else
                dest.setIE(null);
        }
        
        dest.setEnderDest(enderDest);        
        dest.setXNome(nfDTO.getNome_desrem().trim());        
        
        dest.setIndIEDest(nfDTO.getIndicador_ie());
        
        // The municipal registration follows the usual rule here: a null or blank value becomes
        // null, otherwise the trimmed value is sent.
        dest.setIm( (nfDTO.getIm_destinatario() == null || nfDTO.getIm_destinatario().trim().equals("") ? null : nfDTO.getIm_destinatario().trim()) );
        
        if(nfDTO.getInscr_suframa_desrem() == null)
            nfDTO.setInscr_suframa_desrem("");
        
        // The SUFRAMA value is sent trimmed, and only when it is not blank.
        if(!nfDTO.getInscr_suframa_desrem().trim().equals(""))
            dest.setISUF(nfDTO.getInscr_suframa_desrem().trim());
        
        if(nfDTO.getEmail_desrem() == null)
            nfDTO.setEmail_desrem("");
        
        // A null e-mail is first stored back as "", and a blank one is then sent as null, so an
        // empty address never reaches the XML.
        dest.setEmail(nfDTO.getEmail_desrem().trim().equals("")? null : nfDTO.getEmail_desrem().trim());
        
        infNfe.setDest(dest);
        
        //autorizados
        List<AutXmlDTO> aut = null;
        // Unlike the reference lists, this list is created as soon as the record has an authorized
        // list. An empty source list therefore yields an empty list instead of null.
        if(nfDTO.getAutorizados() != null)
        {
            aut = new ArrayList<>();
            AutXmlDTO autxml = null;
            for(AutorizadoXmlDTO autorizado: nfDTO.getAutorizados())
            {
                autxml = new AutXmlDTO();
                // Only PESSOA_FISICA is sent as CPF. Every other type, including unknown ones,
                // puts the same identifier in CNPJ.
                if(autorizado.getTipo() == ClienteDTO.PESSOA_FISICA){
                    autxml.setCPF(autorizado.getCnpjCPF());
                } else {
                    autxml.setCNPJ(autorizado.getCnpjCPF());
                }
                aut.add(autxml);
            }
            
        }
        infNfe.setAutXML(aut);
        
        //retirada
        NfEnderecoDTO endDTO = nfDTO.getEndereco_retirada();
        // The pickup group is built only when the record has a pickup address. An inscription type
        // other than legal or natural person still produces the group, with CNPJ set to "".
        if(endDTO != null)
        {
            EnderRetEntregaXML retirada = new EnderRetEntregaXML();
            if (endDTO.getTipo_inscricao() == ClienteDTO.PESSOA_JURIDICA) {
                retirada.setCNPJ(endDTO.getCnpj());
            } else if (endDTO.getTipo_inscricao() == ClienteDTO.PESSOA_FISICA) {
                retirada.setCPF(endDTO.getCpf());
            } else {
                retirada.setCNPJ("");
            }
                
            retirada.setXLgr(endDTO.getLogradouro());
            retirada.setNro(endDTO.getNumero());
            // The complement is trimmed and omitted when blank. It is not null-checked first,
            // unlike the emitter and recipient addresses, so the pickup and delivery addresses
            // need a non-null complement.
            retirada.setXCpl(endDTO.getComplemento().trim().equals("") ? null : endDTO.getComplemento().trim());
            retirada.setXBairro(endDTO.getBairro());
            retirada.setCMun(endDTO.getCod_municipio());
            retirada.setXMun(endDTO.getNome_municipio().trim());
            retirada.setUF(endDTO.getUf());
            infNfe.setRetirada(retirada);
        }
        
        //entrega
        endDTO = nfDTO.getEndereco_entrega();
        // The delivery group mirrors the pickup group field for field, and the same identifier and
        // complement rules apply.
        if(endDTO != null)
        {
            EnderRetEntregaXML entrega = new EnderRetEntregaXML();
            if (endDTO.getTipo_inscricao() == ClienteDTO.PESSOA_JURIDICA) {
                entrega.setCNPJ(endDTO.getCnpj());
            } else if (endDTO.getTipo_inscricao() == ClienteDTO.PESSOA_FISICA) {
                entrega.setCPF(endDTO.getCpf());
            } else {
                entrega.setCNPJ("");
            }
            entrega.setXLgr(endDTO.getLogradouro());
            entrega.setNro(endDTO.getNumero());
            entrega.setXCpl(endDTO.getComplemento().trim().equals("") ? null : endDTO.getComplemento().trim());
            entrega.setXBairro(endDTO.getBairro());
            entrega.setCMun(endDTO.getCod_municipio());
            entrega.setXMun(endDTO.getNome_municipio().trim());
            entrega.setUF(endDTO.getUf());
            infNfe.setEntrega(entrega);
        }
        
        //detalhe
        List<NfDetDTO> db_dets = nfDTO.getNfdet();
        // The item list is always created, so the NF-e gets an empty item list, not null, when the
        // record has no items.
        List<DetDTO> dets = new ArrayList<>();
        
        if(db_dets != null)
        {
            DetDTO det = null;
            for(NfDetDTO db_det: db_dets)
            {
                // Both null and "0" are normalized to "" on the item itself before being sent
                // trimmed as NCM. A zero NCM code is therefore never sent.
                if(db_det.getCod_ncm() == null)
                    db_det.setCod_ncm("");
                if(db_det.getCod_ncm().equals("0"))
                    db_det.setCod_ncm("");
                //produto
                ProdDTO prod = new ProdDTO();

                prod.setCProd(db_det.getCod_produto());
                prod.setCEAN(db_det.getCod_ean());
                prod.setXProd(db_det.getDescricao().trim());
                
                // CEST is sent only when non-zero and is zero-padded to seven digits. For example,
                // 123456 becomes "0123456".
                DecimalFormat df = new DecimalFormat("0000000");

                if(db_det.getCest() != 0){
                    Integer cest = db_det.getCest();
                    prod.setCEST(df.format(cest.doubleValue()));
                }

                prod.setNCM(db_det.getCod_ncm().trim());
                prod.setEXTIPI(db_det.getEx_tipi().trim().equals("")? null : db_det.getEx_tipi().trim());
                prod.setCFOP(db_det.getCfop());
                prod.setUCom(db_det.getUnd_comercial().trim());
                prod.setQCom(db_det.getQtd_comercial());
                prod.setVUnCom(db_det.getVl_unit_comercial());
                prod.setVProd(db_det.getVl_total_bruto());
                prod.setCEANTrib(db_det.getCod_ean_tributavel());
                prod.setUTrib(db_det.getUnd_tributavel().trim());
                prod.setQTrib(db_det.getQtd_tributavel());
                
                // The unit taxable value is rounded to ten decimals by formatting it with '.' as
                // the decimal separator and parsing it back. For example, 1.234567890123 becomes
                // 1.2345678901. Locale.US keeps the separator a dot, so Double.valueOf can parse
                // the text whatever the default locale is.
                NumberFormat formatter = new DecimalFormat("#0.0000000000", new DecimalFormatSymbols(Locale.US));
                prod.setVUnTrib(Double.valueOf(formatter.format(db_det.getVl_unit_tributavel())));
                String numFci = db_det.getNum_fci();
                // The FCI number is sent only when it is non-blank, and it is sent untrimmed.
                if ((numFci != null) && (!numFci.trim().isEmpty())){
                    prod.setnFCI(numFci);
                }
                // Freight, insurance, discount and other expenses are each set only when strictly
                // positive. A zero or negative value leaves the field unset so that it can be
                // omitted.
                if(db_det.getVl_frete() > 0)
                    prod.setVFrete(db_det.getVl_frete());
                
                if(db_det.getVl_seguro() > 0)
                    prod.setVSeg(db_det.getVl_seguro());
                
                if(db_det.getVl_desconto() > 0)
                    prod.setVDesc(db_det.getVl_desconto());
                
                if(db_det.getVl_desp_acessorias() > 0)
                    prod.setvOutro(db_det.getVl_desp_acessorias());
                //indtot
                prod.setIndTot(db_det.getInd_total());

                // The DI block is added only when the CFOP's first digit is "3". For example, 3102
                // qualifies and 5102 does not. The same first-digit test decides the II tax group
                // further down.
                if(Integer.toString(db_det.getCfop()).substring(0, 1).equals("3"))
                {
                    DiXML dix = new DiXML();
                    dix.setNdi(db_det.getNdi().trim());
                    dix.setDdi(db_det.getDdi());
                    dix.setxLocDesemb(db_det.getLocal_desembaraco().trim());
                    dix.setUFDesemb(db_det.getUf_desembaraco());
                    dix.setdDesemb(db_det.getData_desembaraco());
                    dix.setTpViaTransp(db_det.getTp_via_transp());
                    
                    // AFRMM is sent only when the transport-route type is 1.
                    if(db_det.getTp_via_transp() == 1)
                        dix.setvAFRMM(db_det.getVl_afrmm());
                    
                    dix.setTpIntermedio(db_det.getTp_intermedio());
                    // The ordering party's CNPJ and UF are copied only when the intermediation
                    // type is not 1. Each is also checked for null separately, so either may be
                    // sent without the other.
                    if(db_det.getTp_intermedio() != 1 && db_det.getCnpj_encomendante() != null)
                        dix.setCNPJ(db_det.getCnpj_encomendante().trim());
                    if(db_det.getTp_intermedio() != 1 && db_det.getUf_encomendante() != null)
                        dix.setUFTerceiro(db_det.getUf_encomendante().trim());
                    
                    dix.setcExportador(db_det.getCod_exportador().trim());
                    
                    AdiXML adi = null;
                    
                    // An addition is attached only when its number is positive. Within it, a DI
                    // discount at or below zero is sent as null.
                    if(db_det.getNum_adicao() > 0)
                    {
                        adi = new AdiXML();
                        adi.setnAdicao(db_det.getNum_adicao());
                        adi.setnSeqAdic(db_det.getSeq_adicao());
                        adi.setcFabricante(db_det.getCod_fabricante().trim());
                        adi.setvDescDI(db_det.getVl_desc_di() <= 0 ? null : Double.valueOf(db_det.getVl_desc_di()));
                    }
                    
                    dix.setAdi(adi);
                    prod.setDi(dix);
                }
                
                // These three are reassigned for every export entry. Each DetExport added to the
                // list is a new object, so earlier entries are not overwritten.
                DetExport detExport = null;
                ExportInd exportInd = null;
                List<DetExport> listExport = null;
                // Export detail is only filled for CFOPs above 7000; other CFOPs add no entry.
                if (db_det.getNfDetExport() != null){
                    listExport = new ArrayList<>();        
                    for(NfDetExportDTO export: db_det.getNfDetExport()){
                        if(db_det.getCfop() > 7000){
                            detExport = new DetExport();
                            // The drawback number and the indirect-export group are each optional.
                            // An entry with neither still adds an empty DetExport to the list.
                            if (export.getNdraw() != null){
                                detExport.setnDraw(export.getNdraw().trim());
                            }
                            if (export.getChave_nfe() != null){
                                exportInd = new ExportInd();
                                exportInd.setnRE(export.getNre());
                                exportInd.setChNFe(export.getChave_nfe().trim());
                                exportInd.setqExport(export.getQtd_export());            
                                detExport.setExportInd(exportInd);
                            }                            
                            listExport.add(detExport);
                        }
                    }
                    prod.setDetExport(listExport);
                }
                
                // A null order number is stored back as "" on the item, and a blank one is sent as
                // null.
                if(db_det.getNum_pedido() == null)
                    db_det.setNum_pedido("");
                prod.setxPed(db_det.getNum_pedido().trim().equals("")? null : db_det.getNum_pedido().trim());
                
                prod.setnItemPed(db_det.getNum_item_pedido());
                
                List<NfDetMedDTO> nfDetMed = db_det.getNfDetMed();
                
                // The medicine list stays null when the item has an empty batch list. The
                // manufacture and expiry dates use the "yyyy-MM-dd" pattern set just above.
                if(nfDetMed != null)
                {
                    dateFormat.applyPattern("yyyy-MM-dd");
                    List<MedXML> meds = null;
                    for(NfDetMedDTO nfDetMedDTO: nfDetMed)
                    {
                        if(meds == null)
                            meds = new ArrayList<>();
                        meds.add(new MedXML(nfDetMedDTO.getNum_lote(), nfDetMedDTO.getQtd_prod_lote(), dateFormat.format(nfDetMedDTO.getDt_fabricacao()), dateFormat.format(nfDetMedDTO.getDt_validade()), nfDetMedDTO.getPreco_max_cons()));
                    }
                    prod.setMed(meds);
                }
                
                CombustivelXML comb = null;
                CIDEXML cide = null;
                // The fuel group is built only for product type "C", and the comparison requires a
                // non-null value. A gas-natural percentage of 0 becomes null, and the
                // ambient-temperature quantity is sent as Double.toString text. For example, 20.0
                // becomes "20.0".
                if(db_det.getProduto_especifico().equals("C"))
                {
                    comb = new CombustivelXML();
                    
                    comb.setcProdANP(db_det.getCod_prod_anp());
                    comb.setpMixGN((db_det.getPerc_gas_natural() == 0 ? null : Double.valueOf(db_det.getPerc_gas_natural())));
                    comb.setCODIF(db_det.getCodif());
                    comb.setqTemp(Double.toString(db_det.getQtd_temp_amb()));
                    comb.setUFCons(db_det.getUf_consumo());
                    // CIDE is attached only when its quantity base is positive. Otherwise the fuel
                    // group is sent without it.
                    if(db_det.getBc_qtd_cide() > 0)
                    {
                        cide = new CIDEXML();
                        cide.setqBCProd(db_det.getBc_qtd_cide());
                        cide.setvAliqProd(db_det.getAliq_vl_cide());
                        cide.setvCIDE(db_det.getVl_cide());
                        comb.setCIDE(cide);
                    }
                    prod.setComb(comb);
                }
                
                //imposto
                ImpostoDTO imp = new ImpostoDTO();

                //ICMSUFDest
                ICMSUFDestDTO icmsUFDest = null;
                // The destination-UF ICMS group is built only when geraICMSUFDest finds at least
                // one non-zero value. All eight values are then copied as they are, including
                // zeros.
                if(geraICMSUFDest(db_det))
                {
                   icmsUFDest = new ICMSUFDestDTO();
                   icmsUFDest.setvBCUFDest(db_det.getVl_bc_icms_uf_dest());
                   icmsUFDest.setpFCPUFDest(db_det.getPerc_fcp_uf_dest());
                   icmsUFDest.setPICMSUFDest(db_det.getAliq_icms_uf_dest());
                    icmsUFDest.setpICMSInter(db_det.getAliq_icms_inter());
                   icmsUFDest.setpICMSInterPart(db_det.getPerc_icms_inter_part());
                   icmsUFDest.setvFCPUFDest(db_det.getVl_fcp_uf_dest());
                   icmsUFDest.setvICMSUFDest(db_det.getVl_icms_uf_dest());
                   icmsUFDest.setvICMSUFRemet(db_det.getVl_icms_uf_remet());

                }
                imp.setICMSUFDest(icmsUFDest);
                //ICMS
                IcmsDTO icms = new IcmsDTO();

                // Four-decimal rounding with '.' as separator is used only for CST 20's
                // base-reduction percentage. For example, 33.333333 becomes 33.3333.
                NumberFormat formata = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));

                // Each CST group below applies only when the record's CRT is not 1. The CSOSN
                // groups are checked separately afterwards, so a record can fill both a CST group
                // and a CSOSN group in the same IcmsDTO.
                String cst_icms = db_det.getCst_icms();
                if(cst_icms.equals("00") && nfDTO.getCrt() != 1)
                {
                    Icms00DTO icms00 = new Icms00DTO();
                    icms00.setOrig(db_det.getOrigem());
                    icms00.setCST(cst_icms);
                    icms00.setModBC(db_det.getModal_bc_icms());
                    icms00.setVBC(db_det.getBc_icms());
                    icms00.setPICMS(db_det.getAliq_icms());
                    icms00.setVICMS(db_det.getVl_icms());
                    icms.setICMS00(icms00);
                }
                else if(cst_icms.equals("10") && nfDTO.getCrt() != 1)
                {
                    Icms10DTO icms10 = new Icms10DTO();
                    icms10.setOrig(db_det.getOrigem());
                    icms10.setCST(cst_icms);
                    icms10.setModBC(db_det.getModal_bc_icms());
                    icms10.setVBC(db_det.getBc_icms());
                    icms10.setPICMS(db_det.getAliq_icms());
                    icms10.setVICMS(db_det.getVl_icms());
                    icms10.setModBCST(db_det.getModal_bc_icmsst());
                    icms10.setPMVAST( (db_det.getPerc_marg_vl_icmsst() > 0 ? Double.valueOf(db_det.getPerc_marg_vl_icmsst()) : null) );
                    if (db_det.getPerc_red_bc_icmsst() > 0)
                        icms10.setPRedBCST(db_det.getPerc_red_bc_icmsst());
                    icms10.setVBCST(db_det.getBc_icmsst());
                    icms10.setPICMSST(db_det.getAliq_icmsst());
                    icms10.setVICMSST(db_det.getVl_icmsst());
                    icms.setICMS10(icms10);
                }
                else if(cst_icms.equals("20") && nfDTO.getCrt() != 1)
                {
                    Icms20DTO icms20 = new Icms20DTO();
                    icms20.setOrig(db_det.getOrigem());
                    icms20.setCST(cst_icms);
                    icms20.setModBC(db_det.getModal_bc_icms());
                    // The reduction percentage is rounded through formata before parsing, so only
                    // four decimals are sent.
                    icms20.setPRedBC(Double.valueOf(formata.format(db_det.getPerc_red_bc_icms())));
                    icms20.setVBC(db_det.getBc_icms());
                    icms20.setPICMS(db_det.getAliq_icms());
                    icms20.setVICMS(db_det.getVl_icms());
                    // The relieved amount is sent whenever it is positive, but the reason code
                    // only when it is 3, 9 or 12. For example, a value of 10 with reason 5 sends
                    // the value without a reason. CST 70 and 90 use the same three codes.
                    if(db_det.getVl_deson_icms() > 0)
                    {
                        icms20.setvICMSDeson(db_det.getVl_deson_icms());
                        if(db_det.getCod_mot_deson() == 3 || db_det.getCod_mot_deson() == 9 || db_det.getCod_mot_deson()  == 12)
                            icms20.setMotDesICMS(db_det.getCod_mot_deson());
                    }
                    icms.setICMS20(icms20);
                }
                else if(cst_icms.equals("30") && nfDTO.getCrt() != 1)
                {
                    Icms30DTO icms30 = new Icms30DTO();
                    icms30.setOrig(db_det.getOrigem());
                    icms30.setCST(cst_icms);
                    icms30.setModBCST(db_det.getModal_bc_icmsst());
                    icms30.setPMVAST((db_det.getPerc_marg_vl_icmsst() > 0 ? Double.valueOf(db_det.getPerc_marg_vl_icmsst()) : null));
                    if (db_det.getPerc_red_bc_icmsst() > 0)
                        icms30.setPRedBCST(db_det.getPerc_red_bc_icmsst());
                    icms30.setVBCST(db_det.getBc_icmsst());
                    icms30.setPICMSST(db_det.getAliq_icmsst());
                    icms30.setVICMSST(db_det.getVl_icmsst());
                    if(db_det.getVl_deson_icms() > 0)
                    {
                        icms30.setvICMSDeson(db_det.getVl_deson_icms());
                        if(db_det.getCod_mot_deson() == 6 || db_det.getCod_mot_deson() == 7 || db_det.getCod_mot_deson() == 9)
                            icms30.setMotDesICMS(db_det.getCod_mot_deson());
                    }
                    icms.setICMS30(icms30);
                }
                else if((cst_icms.equals("40") || cst_icms.equals("41") || cst_icms.equals("50")) && (nfDTO.getCrt() != 1))
                {
                    // sem ST retido nem ST para a UF de destino
                    if((db_det.getBc_icmsst_ret() <= 0 && db_det.getVl_icmsst_ret() <= 0) &&
                       (db_det.getBc_icmsst_ufdest() <= 0 && db_det.getVl_icmsst_ufdest() <= 0))
                    {
                        // This group is built only when all four ST values are at or below zero.
                        // For CST 40, 41 or 50 with any positive ST value, no group is set here,
                        // and only CST 41 gets the ICMSST group below. The reason code is sent for
                        // codes 1 to 11 inclusive.
                        Icms40DTO icms40 = new Icms40DTO();
                        icms40.setOrig(db_det.getOrigem());
                        icms40.setCST(cst_icms);
                        if(db_det.getVl_deson_icms() > 0)
                        {
                            icms40.setvICMSDeson(db_det.getVl_deson_icms());
                            if(db_det.getCod_mot_deson() == 1 || db_det.getCod_mot_deson() == 2 || db_det.getCod_mot_deson() == 3 || db_det.getCod_mot_deson() == 4 || db_det.getCod_mot_deson() == 5 || db_det.getCod_mot_deson() == 6 || db_det.getCod_mot_deson() == 7 || db_det.getCod_mot_deson() == 8 || db_det.getCod_mot_deson() == 9 || db_det.getCod_mot_deson() == 10 || db_det.getCod_mot_deson()  == 11)
                                icms40.setMotDesICMS(db_det.getCod_mot_deson());
                        }
                        icms.setICMS40(icms40);
                    }
                }
                else if(cst_icms.equals("51") && nfDTO.getCrt() != 1)
                {
                    Icms51DTO icms51 = new Icms51DTO();
                    icms51.setOrig(db_det.getOrigem());
                    icms51.setCST(cst_icms);
                    
                    icms51.setModBC(db_det.getModal_bc_icms());
                    // For CST 51, every monetary and percentage field that is not positive is sent
                    // as null, including the deferral fields. A zero base therefore omits vBC
                    // instead of sending 0.
                    if(db_det.getPerc_red_bc_icms() > 0)
                        icms51.setPRedBC(db_det.getPerc_red_bc_icms());
                    icms51.setVBC(db_det.getBc_icms() > 0 ? Double.valueOf(db_det.getBc_icms()) : null);
                    icms51.setPICMS(db_det.getAliq_icms() > 0 ? Double.valueOf(db_det.getAliq_icms()) : null);
                    icms51.setVICMS(db_det.getVl_icms() > 0 ? Double.valueOf(db_det.getVl_icms()) : null);

                    icms51.setvICMSOp(db_det.getVl_icms_operacao() > 0 ? Double.valueOf(db_det.getVl_icms_operacao()) : null);
                    icms51.setpDif(db_det.getPerc_diferimento() > 0 ? Double.valueOf(db_det.getPerc_diferimento()) : null);
                    icms51.setvICMSDif(db_det.getVl_icms_diferido() > 0 ? Double.valueOf(db_det.getVl_icms_diferido()) : null);

                    icms.setICMS51(icms51);
                }
                else if(cst_icms.equals("60") && nfDTO.getCrt() != 1)
                {
                    Icms60DTO icms60 = new Icms60DTO();
                    icms60.setOrig(db_det.getOrigem());
                    icms60.setCST(cst_icms);
                    // CST 60 always sends the retained ST base and value, even when they are zero.
                    icms60.setvBCSTRet(db_det.getBc_icmsst_ret());
                    icms60.setvICMSSTRet(db_det.getVl_icmsst_ret());
                    icms.setICMS60(icms60);
                }
                else if(cst_icms.equals("70") && nfDTO.getCrt() != 1) // regime normal com ST
                {
                    Icms70DTO icms70 = new Icms70DTO();
                    icms70.setOrig(db_det.getOrigem());
                    icms70.setCST(cst_icms);
                    icms70 .setModBC(db_det.getModal_bc_icms());
                    // Unlike CST 10 and 30, groups 70 and 90 copy the ST margin and reduction
                    // percentages without the positive-value test, so zeros are sent.
                    icms70.setPRedBC(db_det.getPerc_red_bc_icms());
                    icms70.setVBC(db_det.getBc_icms());
                    icms70.setPICMS(db_det.getAliq_icms());
                    icms70.setVICMS(db_det.getVl_icms());
                    icms70.setModBCST(db_det.getModal_bc_icmsst());
                    icms70.setPMVAST(db_det.getPerc_marg_vl_icmsst());
                    icms70.setPRedBCST(db_det.getPerc_red_bc_icmsst());
                    icms70.setVBCST(db_det.getBc_icmsst());
                    icms70.setPICMSST(db_det.getAliq_icmsst());
                    icms70.setVICMSST(db_det.getVl_icmsst());
                    if(db_det.getVl_deson_icms() > 0)
                    {
                        icms70.setvICMSDeson(db_det.getVl_deson_icms());
                        if(db_det.getCod_mot_deson() == 3 || db_det.getCod_mot_deson() == 9 || db_det.getCod_mot_deson()  == 12)
                            icms70.setMotDesICMS(db_det.getCod_mot_deson());
                    }
                    icms.setICMS70(icms70);
                    
                }
                else if(cst_icms.equals("90") && nfDTO.getCrt() != 1)
                {
                    Icms90DTO icms90 = new Icms90DTO();
                    icms90.setOrig(db_det.getOrigem());
                    icms90.setCST(cst_icms);
                    icms90 .setModBC(db_det.getModal_bc_icms());
                    icms90.setVBC(db_det.getBc_icms());
                    icms90.setPRedBC(db_det.getPerc_red_bc_icms());
                    icms90.setPICMS(db_det.getAliq_icms());
                    icms90.setVICMS(db_det.getVl_icms());
                    icms90.setModBCST(db_det.getModal_bc_icmsst());
                    icms90.setPMVAST(db_det.getPerc_marg_vl_icmsst());
                    icms90.setPRedBCST(db_det.getPerc_red_bc_icmsst());
                    icms90.setVBCST(db_det.getBc_icmsst());
                    icms90.setPICMSST(db_det.getAliq_icmsst());
                    icms90.setVICMSST(db_det.getVl_icmsst());
                    if(db_det.getVl_deson_icms() > 0)
                    {
                        icms90.setvICMSDeson(db_det.getVl_deson_icms());
                        if(db_det.getCod_mot_deson() == 3 || db_det.getCod_mot_deson() == 9 || db_det.getCod_mot_deson()  == 12)
                            icms90.setMotDesICMS(db_det.getCod_mot_deson());
                    }
                    icms.setICMS90(icms90);
                    
                }
                // This test does not check CRT and uses the same four values that blocked the
                // ICMS40 group. A CST 41 item with any positive ST value therefore gets this group
                // instead.
                if((db_det.getBc_icmsst_ret() > 0 || db_det.getVl_icmsst_ret() > 0 || db_det.getBc_icmsst_ufdest() > 0 || db_det.getVl_icmsst_ufdest() > 0) && cst_icms.equals("41"))
                {
                    icms.setICMSST(new IcmsStDTO(db_det.getOrigem(), cst_icms, db_det.getBc_icmsst_ret(), db_det.getVl_icmsst_ret(), db_det.getBc_icmsst_ufdest(), db_det.getVl_icmsst_ufdest()));
                }
                // A null CSOSN is stored back as "", and an empty CSOSN matches none of the cases
                // below.
                if(db_det.getCsosn() == null)
                    db_det.setCsosn("");
                String csosn = db_det.getCsosn();
                //simples nacional
                if(csosn.equals("101"))
                {
                    // Each CSOSN case fills its own constructor. "102", "103", "300" and "400"
                    // share one group, as do "202" and "203". Margin and reduction percentages
                    // that are not positive are passed as null.
                    icms.setICMSSN101(new IcmsSN101DTO(db_det.getOrigem(), csosn, db_det.getAliq_cred_icms(), db_det.getVl_cred_icms()));
                } 
                else if(csosn.equals("102") || csosn.equals("103") || csosn.equals("300") || csosn.equals("400"))
                {
                    icms.setICMSSN102(new IcmsSN102DTO(db_det.getOrigem(), csosn));
                } 
                else if(csosn.equals("201"))
                {
                    icms.setICMSSN201(new IcmsSN201DTO(db_det.getOrigem(), csosn, db_det.getModal_bc_icmsst(),
                            (db_det.getPerc_marg_vl_icmsst() > 0 ? Double.valueOf(db_det.getPerc_marg_vl_icmsst()) : null), 
                            (db_det.getPerc_red_bc_icmsst() > 0 ? Double.valueOf(db_det.getPerc_red_bc_icmsst()) : null),
                            db_det.getBc_icmsst(), db_det.getAliq_icmsst(), db_det.getVl_icmsst(), db_det.getAliq_cred_icms(), db_det.getVl_cred_icms()));
                } 
                else if(csosn.equals("202") || csosn.equals("203"))
                {
                    icms.setICMSSN202(new IcmsSN202DTO(db_det.getOrigem(), csosn, db_det.getModal_bc_icmsst(), 
                            (db_det.getPerc_marg_vl_icmsst() > 0 ? Double.valueOf(db_det.getPerc_marg_vl_icmsst()) : null), 
                            (db_det.getPerc_red_bc_icmsst() > 0 ? Double.valueOf(db_det.getPerc_red_bc_icmsst()) : null),
                            db_det.getBc_icmsst(), db_det.getAliq_icmsst(), db_det.getVl_icmsst()));
                } 
                else if(csosn.equals("500"))
                {
                    icms.setICMSSN500(new IcmsSN500DTO(db_det.getOrigem(), csosn, db_det.getBc_icmsst_ret(), db_det.getVl_icmsst_ret()));
                } 
                else if(csosn.equals("900"))
                {
                    icms.setICMSSN900(new IcmsSN900DTO(db_det.getOrigem(), csosn, db_det.getModal_bc_icms(), db_det.getBc_icms(),
                            (db_det.getPerc_red_bc_icms() > 0 ? Double.valueOf(db_det.getPerc_red_bc_icms()) : null), 
                            db_det.getAliq_icms(), db_det.getVl_icms(), db_det.getModal_bc_icmsst(), 
                            (db_det.getPerc_marg_vl_icmsst() > 0 ? Double.valueOf(db_det.getPerc_marg_vl_icmsst()) : null), 
                            (db_det.getPerc_red_bc_icmsst() > 0 ? Double.valueOf(db_det.getPerc_red_bc_icmsst()) : null), 
                            db_det.getBc_icmsst(), db_det.getAliq_icmsst(),
                            db_det.getVl_icmsst(), db_det.getAliq_cred_icms(), db_det.getVl_cred_icms()));
                } 
                
                // ICMS is attached only when at least one group was filled. For example, a CRT-1
                // record with an empty CSOSN, or CST 50 with ST values, leaves the item without
                // any ICMS element.
                if(icms.getICMS00() != null|| icms.getICMS10() != null || icms.getICMS20() != null || icms.getICMS30() != null || icms.getICMS40() != null ||
                   icms.getICMS51() != null || icms.getICMS60() != null|| icms.getICMS70() != null || icms.getICMS90() != null || icms.getICMSST() != null ||
                   icms.getICMSSN101()  != null || icms.getICMSSN102()  != null || icms.getICMSSN201() != null || icms.getICMSSN202() != null ||
                   icms.getICMSSN500() != null || icms.getICMSSN900() != null)
                    imp.setICMS(icms);
                //IPI
                String cst_ipi = db_det.getCst_ipi();
                // For CST 00, 49, 50 and 99 the taxed IPI group is chosen by calculation type. "P"
                // passes base and rate, "Q" passes quantity and unit value, and any other type
                // sends no IPI. Every other CST except "NA" gets the non-taxed group, and "NA"
                // sends no IPI at all.
                if(cst_ipi.equals("00") || cst_ipi.equals("49") || cst_ipi.equals("50") || cst_ipi.equals("99"))
                {
                    if(db_det.getTp_calc_ipi() == null)
                        db_det.setTp_calc_ipi("");
                    if(db_det.getTp_calc_ipi().equals("P"))
                    {
                        // The rate is converted through Float, so the taxed group receives a float
                        // rate rather than the stored value.
                        imp.setIPI(new IpiDTO(db_det.getCodigo_enq_ipi().trim(), new IpiTribDTO(cst_ipi, db_det.getBc_ipi(), new Float(db_det.getAliq_ipi()).floatValue(), db_det.getVl_ipi())));
                    }
                    else if(db_det.getTp_calc_ipi().equals("Q"))
                    {
                        imp.setIPI(new IpiDTO(db_det.getCodigo_enq_ipi().trim(), new IpiTribDTO(cst_ipi, db_det.getQtd_trib_ipi(), db_det.getVl_unid_trib_ipi(), db_det.getVl_ipi())));
                    }
                }
                else if(!cst_ipi.equals("NA"))
                    imp.setIPI(new IpiDTO(db_det.getCodigo_enq_ipi().trim(), new IpiNtDTO(cst_ipi)));


                // The II group uses the same first-digit CFOP test as the DI block, so each item
                // with DI also gets II.
                if(Integer.toString(db_det.getCfop()).substring(0, 1).equals("3"))
                {
                    imp.setII(new IiDTO(db_det.getBc_ii(), db_det.getVl_desp_aduana(), db_det.getVl_ii(), db_det.getVl_iof_ii()));
                }


                //PIS
                String cst_pis = db_det.getCst_pis();
                // PIS CST 01 and 02 go to the rate group, 03 to the quantity group, and 04 to 09
                // to the non-taxed group. Every other CST falls through to the "other" group,
                // chosen below by calculation type.
                if(cst_pis.equals("01") || cst_pis.equals("02"))
                {
                    imp.setPIS(new PisDTO(new PisAliqDTO(cst_pis, db_det.getBc_pis(), db_det.getAliq_pis(), db_det.getVl_pis())));
                }
                else if(cst_pis.equals("03")) // qtde
                {
                    imp.setPIS(new PisDTO(new PisQtdeDTO(cst_pis, db_det.getQtd_trib_pis(), db_det.getAliq_vl_pis(), db_det.getVl_pis())));
                }
                else if(cst_pis.equals("04") || cst_pis.equals("05") || cst_pis.equals("06") || cst_pis.equals("07") || cst_pis.equals("08") || cst_pis.equals("09")) // nao tributado
                {
                    PisDTO pis = new PisDTO();
                    PisNtDTO pisnt = new PisNtDTO();
                    pisnt.setCST(cst_pis);
                    pis.setPISNT(pisnt);
                    imp.setPIS(pis);
                }
                else
                {
                    // In the "other" branch, a null calculation type is stored back as ""; it then
                    // matches neither "P" nor "Q", and the item gets no PIS group.
                    if(db_det.getTp_calc_pis() == null)
                        db_det.setTp_calc_pis("");
                    if(db_det.getTp_calc_pis().equals("P"))
                    {
                        imp.setPIS(new PisDTO(new PisOutrDTO(cst_pis, db_det.getBc_pis(), new Float(db_det.getAliq_pis()).floatValue(), db_det.getVl_pis())));
                    }
                    else if(db_det.getTp_calc_pis().equals("Q"))
                    {
                        imp.setPIS(new PisDTO(new PisOutrDTO(cst_pis, db_det.getQtd_trib_pis(), db_det.getAliq_vl_pis(), db_det.getVl_pis())));
                    }
                }


                // PIS-ST is considered only when a base, rate, quantity or unit rate is positive.
                // Even then it is filled only for calculation type "P" or "Q".
                if(db_det.getBc_pisst() > 0 || db_det.getAliq_pisst() > 0 || db_det.getQtd_trib_pisst() > 0 || db_det.getAliq_vl_pisst() > 0)
                {
                    if(db_det.getTp_calc_pisst() == null)
                        db_det.setTp_calc_pisst("");
                    if(db_det.getTp_calc_pisst().equals("P"))
                    {
                        imp.setPISST(new PisStDTO(db_det.getBc_pisst(), new Float(db_det.getAliq_pisst()).floatValue(), db_det.getVl_pisst()));
                    }
                    else if(db_det.getTp_calc_pisst().equals("Q"))
                    {
                        imp.setPISST(new PisStDTO(db_det.getQtd_trib_pisst(), db_det.getAliq_vl_pisst(), db_det.getVl_pisst()));
                    }
                }

                //COFINS
                String cst_cofins = db_det.getCst_cofins();
                // COFINS follows the same CST split as PIS: 01/02 rate, 03 quantity, 04 to 09
                // non-taxed, and anything else "other" by calculation type.
                if(cst_cofins.equals("01") || cst_cofins.equals("02"))
                {
                    imp.setCOFINS(new CofinsDTO(new CofinsAliqDTO(cst_cofins, db_det.getBc_cofins(), db_det.getAliq_cofins(), db_det.getVl_cofins())));
                }
                else if(cst_cofins.equals("03")) // qtde
                {
                    imp.setCOFINS(new CofinsDTO(new CofinsQtdeDTO(cst_cofins, db_det.getQtd_trib_cofins(), db_det.getAliq_vl_cofins(), db_det.getVl_cofins())));
                }
                else if(cst_cofins.equals("04") || cst_cofins.equals("05") || cst_cofins.equals("06") || cst_cofins.equals("07") || cst_cofins.equals("08") || cst_cofins.equals("09")) // nao tributado
                {
                    CofinsDTO cofins = new CofinsDTO();
                    CofinsNtDTO cofinsnt = new CofinsNtDTO();
                    cofinsnt.setCST(cst_cofins);
                    cofins.setCOFINSNT(cofinsnt);
                    imp.setCOFINS(cofins);
                }

                else
                {
                    if(db_det.getTp_calc_cofins() == null)
                        db_det.setTp_calc_cofins("");
                    if(db_det.getTp_calc_cofins().equals("P"))
                    {
                        imp.setCOFINS(new CofinsDTO(new CofinsOutrDTO(cst_cofins, db_det.getBc_cofins(), new Float(db_det.getAliq_cofins()).floatValue(), db_det.getVl_cofins())));
                    }
                    else if(db_det.getTp_calc_cofins().equals("Q"))
                    {
                        imp.setCOFINS(new CofinsDTO(new CofinsOutrDTO(cst_cofins, db_det.getQtd_trib_cofins(), db_det.getAliq_vl_cofins(), db_det.getVl_cofins())));
                    }
                }

                // COFINS-ST uses the same positive-value trigger and "P"/"Q" choice as PIS-ST.
                if(db_det.getBc_cofinsst() > 0 || db_det.getAliq_cofinsst() > 0 || db_det.getQtd_trib_cofinsst() > 0 || db_det.getAliq_vl_cofinsst() > 0)
                {
                    if(db_det.getTp_calc_cofinsst() == null)
                        db_det.setTp_calc_cofinsst("");
                    if(db_det.getTp_calc_cofinsst().equals("P"))
                    {
                        imp.setCOFINSST(new CofinsStDTO(db_det.getBc_cofinsst(), new Float(db_det.getAliq_cofinsst()).floatValue(), db_det.getVl_cofinsst()));
                    }
                    else if(db_det.getTp_calc_cofinsst().equals("Q"))
                    {
                        imp.setCOFINSST(new CofinsStDTO(db_det.getQtd_trib_cofinsst(), db_det.getAliq_vl_cofinsst(), db_det.getVl_cofinsst()));
                    }
                }


                //ISSQN
                if(db_det.getCod_mun_issqn() != 0)
                {
                    IssqnDTO issqn = new IssqnDTO();
                    issqn.setVBC(db_det.getBc_issqn());
                    issqn.setVAliq(db_det.getAliq_issqn());
                    issqn.setVISSQN(db_det.getVl_issqn());
                    issqn.setCMunFG(db_det.getCod_mun_issqn());
                    issqn.setCListServ(db_det.getCod_class_servico());
                    issqn.setvDeducao((db_det.getVl_deducao_bc_issqn() > 0 ? Double.valueOf(db_det.getVl_deducao_bc_issqn()) : null));
                    issqn.setvOutro((db_det.getVl_outras_ret_issqn() > 0 ? Double.valueOf(db_det.getVl_outras_ret_issqn()) : null));
                    issqn.setvDescIncond((db_det.getVl_desc_incond() > 0 ? Double.valueOf(db_det.getVl_desc_incond()) : null));
                    issqn.setvDescCond((db_det.getVl_desc_cond() > 0 ? Double.valueOf(db_det.getVl_desc_cond()) : null));
                    issqn.setvISSRet((db_det.getVl_ret_issqn() > 0 ? Double.valueOf(db_det.getVl_ret_issqn()) : null));
                    // The ISS requirement indicator is stored as text and parsed after trimming.
                    // For example, " 1 " gives 1, and a blank or non-numeric value throws
                    // NumberFormatException.
                    issqn.setIndISS(Integer.parseInt(db_det.getIndic_exigi_issqn().trim()));
                    issqn.setcServico(db_det.getCod_servico());
                    // Incidence municipality and country codes that are not positive become null.
                    // The ISSQN group as a whole exists only because the item's ISSQN municipality
                    // is non-zero.
                    issqn.setcMun((db_det.getCod_mun_insid_issqn() > 0 ? db_det.getCod_mun_insid_issqn() : null));
                    issqn.setcPais((db_det.getCod_pais_issqn() > 0 ? db_det.getCod_pais_issqn() : null)); 
                    // An empty or blank process number becomes null.
                    if(db_det.getNum_processo_issqn() != null)
                        issqn.setnProcesso((!db_det.getNum_processo_issqn().trim().equals("") ? db_det.getNum_processo_issqn().trim() : null));
                    else
                        issqn.setnProcesso(null);
                    issqn.setIndIncentivo(db_det.getIndic_incent_issqn());

                    imp.setISSQN(issqn);
                }

                // The approximate total tax per item is set only when strictly positive.
                if(db_det.getVl_tot_trib() > 0)
                    imp.setvTotTrib(db_det.getVl_tot_trib());

                // The item number becomes the nItem attribute text. Additional info has newlines
                // replaced by spaces and is trimmed, and blank text becomes null. For example,
                // "Lot A\nBox 2" becomes "Lot A Box 2". The info must be non-null, because it is
                // not null-checked.
                det = new DetDTO(new NItem(Integer.toString(db_det.getNum_item())), prod, imp, (db_det.getInf_adicionais().replaceAll("\n", " ").trim().equals("") ? null : db_det.getInf_adicionais().replaceAll("\n", " ").trim()));

                
                dets.add(det);
            }
        }
        
        // Items are kept in the record's list order; the item numbers come from each row and are
        // not renumbered here.
        infNfe.setDet(dets);
        
        //total
        TotalDTO totais = new TotalDTO();
        TotIcmsDTO totIcms = new TotIcmsDTO();

        totIcms.setVBC(nfDTO.getBc_icms());
        totIcms.setVICMS(nfDTO.getVl_icms());
        // Relieved ICMS is always set, even at zero. The three destination and sender values after
        // it are set only when non-zero, so negative values are still sent.
        totIcms.setvICMSDeson(nfDTO.getVl_tot_icms_deson());
        if(nfDTO.getVl_fcp_uf_dest() != 0)
            totIcms.setvFCPUFDest(nfDTO.getVl_fcp_uf_dest());
        if(nfDTO.getVl_icms_uf_dest() != 0)
            totIcms.setvICMSUFDest(nfDTO.getVl_icms_uf_dest());
        if(nfDTO.getVl_icms_uf_remet() != 0)        
            totIcms.setvICMSUFRemet(nfDTO.getVl_icms_uf_remet());
        totIcms.setVBCST(nfDTO.getBc_icmsst());
        totIcms.setVST(nfDTO.getVl_icmsst());
        totIcms.setVProd(nfDTO.getVl_produtos());
        totIcms.setVFrete(nfDTO.getVl_frete());
        totIcms.setVSeg(nfDTO.getVl_seguro());
        totIcms.setVDesc(nfDTO.getVl_desconto());
        totIcms.setVII(nfDTO.getVl_ii());
        totIcms.setVIPI(nfDTO.getVl_ipi());
        totIcms.setVPIS(nfDTO.getVl_pis());
        totIcms.setVCOFINS(nfDTO.getVl_cofins());
        totIcms.setVOutro(nfDTO.getVl_outras());
        totIcms.setVNF(nfDTO.getVl_nf());
        if(nfDTO.getVl_tot_trib() > 0)
            totIcms.setvTotTrib(nfDTO.getVl_tot_trib());

        totais.setICMSTot(totIcms);
        
        // The ISSQN totals group exists only if service value, ISS base, ISS, service PIS or
        // service COFINS is positive. Each optional total inside it is then null unless positive,
        // and the competence date is copied as is.
        if(nfDTO.getVl_serv_nt_icms() > 0 || nfDTO.getBc_iss() > 0 || nfDTO.getVl_iss() > 0 || nfDTO.getVl_pis_serv() > 0 || nfDTO.getVl_cofins_serv() > 0)
        {
            TotIssqnDTO totISSQN = new TotIssqnDTO();
            totISSQN.setVServ(nfDTO.getVl_serv_nt_icms() > 0 ? Double.valueOf(nfDTO.getVl_serv_nt_icms()) : null);
            totISSQN.setVBC(nfDTO.getBc_iss() > 0 ? Double.valueOf(nfDTO.getBc_iss()) : null);
            totISSQN.setVISS(nfDTO.getVl_iss() > 0 ? Double.valueOf(nfDTO.getVl_iss()) : null);
            totISSQN.setVPIS(nfDTO.getVl_pis_serv() > 0 ? Double.valueOf(nfDTO.getVl_pis_serv()) : null);
            totISSQN.setVCOFINS(nfDTO.getVl_cofins_serv() > 0 ? Double.valueOf(nfDTO.getVl_cofins_serv()) : null);
            totISSQN.setdCompet(nfDTO.getDt_prest_serv());
            totISSQN.setvDeducao((nfDTO.getVl_deducao_bc_iss() > 0 ? Double.valueOf(nfDTO.getVl_deducao_bc_iss()) : null));
            totISSQN.setvOutro((nfDTO.getVl_outras_ret_iss() > 0 ? Double.valueOf(nfDTO.getVl_outras_ret_iss()) : null));
            totISSQN.setvDescIncond((nfDTO.getVl_desc_incond() > 0 ? Double.valueOf(nfDTO.getVl_desc_incond()) : null));
            totISSQN.setvDescCond((nfDTO.getVl_desc_cond() > 0 ? Double.valueOf(nfDTO.getVl_desc_cond()) : null));
            totISSQN.setvISSRet((nfDTO.getVl_ret_iss() > 0 ? Double.valueOf(nfDTO.getVl_ret_iss()) : null));
            totISSQN.setcRegTrib((nfDTO.getCod_reg_tributado() > 0 ? Integer.valueOf(nfDTO.getCod_reg_tributado()) : null));

            totais.setISSQNtot(totISSQN);
        }
        
        // The retained-tax group is built when any of the seven retention values is positive. Each
        // value is passed individually as null unless positive.
        if(nfDTO.getVl_ret_pis() > 0 || nfDTO.getVl_ret_cofins() > 0 || nfDTO.getVl_ret_csll() > 0 || nfDTO.getBc_irrf() > 0 || nfDTO.getVl_irrf() > 0 || nfDTO.getBc_ret_prev() > 0 || nfDTO.getVl_ret_prev() > 0)
        {
            totais.setRetTrib(new TotRetTribDTO((nfDTO.getVl_ret_pis() > 0 ? Double.valueOf(nfDTO.getVl_ret_pis()) : null), (nfDTO.getVl_ret_cofins() > 0 ? Double.valueOf(nfDTO.getVl_ret_cofins()) : null), 
                    (nfDTO.getVl_ret_csll() > 0 ? Double.valueOf(nfDTO.getVl_ret_csll()) : null), (nfDTO.getBc_irrf() > 0 ? Double.valueOf(nfDTO.getBc_irrf()) : null), (nfDTO.getVl_irrf() > 0 ? Double.valueOf(nfDTO.getVl_irrf()) : null),
                    (nfDTO.getBc_ret_prev() > 0 ? Double.valueOf(nfDTO.getBc_ret_prev()) : null), (nfDTO.getVl_ret_prev() > 0 ? Double.valueOf(nfDTO.getVl_ret_prev()) : null)));
        }

        infNfe.setTotal(totais);
        
        //transporte
        TranspDTO transp = new TranspDTO();
        // The freight mode is always set, so the transport group is always present even when no
        // carrier, vehicle or volume data exists.
        transp.setModFrete(nfDTO.getMod_frete());
        
        // Wagon and ferry identifiers are normalized from null to "" on the record, then sent
        // trimmed or as null when blank.
        if(nfDTO.getIdent_vagao() == null) nfDTO.setIdent_vagao("");
        
        if(nfDTO.getIdent_balsa() == null) nfDTO.setIdent_balsa("");
        
        transp.setVagao(nfDTO.getIdent_vagao().trim().equals("") ? null : nfDTO.getIdent_vagao().trim());
        transp.setBalsa(nfDTO.getIdent_balsa().trim().equals("") ? null : nfDTO.getIdent_balsa().trim());
        
        
        // Null carrier fields are stored back as "" so the blank test below can call trim on each
        // of them.
        if(nfDTO.getInscr_transp() == null) nfDTO.setInscr_transp("");
        if(nfDTO.getNome_transp() == null) nfDTO.setNome_transp("");
        if(nfDTO.getIe_transp() == null) nfDTO.setIe_transp("");
        if(nfDTO.getEnder_transp() == null) nfDTO.setEnder_transp("");
        if(nfDTO.getMunic_transp() == null) nfDTO.setMunic_transp("");
        if(nfDTO.getUf_transp() == null) nfDTO.setUf_transp("");
        
        // The carrier group is considered when any one of the six carrier fields has text.
        if(!nfDTO.getInscr_transp().trim().equals("") || !nfDTO.getNome_transp().trim().equals("") || !nfDTO.getIe_transp().trim().equals("") || !nfDTO.getEnder_transp().trim().equals("") ||
           !nfDTO.getMunic_transp().trim().equals("") || !nfDTO.getUf_transp().trim().equals(""))
        {
            // Only legal and natural persons produce a carrier. The legal-person constructor takes
            // an extra true argument, and any other inscription type leaves the carrier out even
            // when its fields are filled.
            switch (nfDTO.getTipo_inscr_transp()) {
                case ClienteDTO.PESSOA_JURIDICA:
                    transp.setTransporta(new TransportaDTO(nfDTO.getInscr_transp().trim().equals("") ? null : nfDTO.getInscr_transp().trim(), nfDTO.getNome_transp().trim().equals("") ? null : nfDTO.getNome_transp().trim(), nfDTO.getIe_transp().trim().equals("") ? null : nfDTO.getIe_transp().trim(), 
                        nfDTO.getEnder_transp().trim().equals("") ? null : nfDTO.getEnder_transp().trim(), nfDTO.getMunic_transp().trim().equals("") ? null : nfDTO.getMunic_transp().trim(), nfDTO.getUf_transp().trim().equals("") ? null : nfDTO.getUf_transp().trim(), true));
                    break;
                case ClienteDTO.PESSOA_FISICA:
                    transp.setTransporta(new TransportaDTO(nfDTO.getInscr_transp().trim().equals("") ? null : nfDTO.getInscr_transp().trim(), nfDTO.getNome_transp().trim().equals("") ? null : nfDTO.getNome_transp().trim(), nfDTO.getIe_transp().trim().equals("") ? null : nfDTO.getIe_transp().trim(), 
                        nfDTO.getEnder_transp().trim().equals("") ? null : nfDTO.getEnder_transp().trim(), nfDTO.getMunic_transp().trim().equals("") ? null : nfDTO.getMunic_transp().trim(), nfDTO.getUf_transp().trim().equals("") ? null : nfDTO.getUf_transp().trim()));
                    break;
                default:
                    break;
            }
        }
        
        // ICMS retained on transport is sent when service value, base, rate or retained value is
        // positive. The transport CFOP is passed as decimal text.
        if(nfDTO.getVl_servico_transp() > 0 || nfDTO.getBc_icms_transp() > 0 || nfDTO.getAliq_icms_transp() > 0 || nfDTO.getVl_icms_retido_transp() > 0)
            transp.setRetTransp(new TranspRetDTO(nfDTO.getVl_servico_transp(), nfDTO.getBc_icms_transp(), nfDTO.getAliq_icms_transp(), nfDTO.getVl_icms_retido_transp(), Integer.toString(nfDTO.getCfop_transp()), nfDTO.getCod_mun_transp()));
        // Vehicle and both trailers copy plate and UF. An empty RNTC becomes null, and the RNTC
        // must be non-null because it is compared directly.
        if(nfDTO.getTransVeiculo() != null)
            transp.setVeicTransp(new TranspVeicDTO(nfDTO.getTransVeiculo().getPlaca_veiculo(), nfDTO.getTransVeiculo().getUf_veiculo(), (nfDTO.getTransVeiculo().getRntc_veiculo().equals("") ? null : nfDTO.getTransVeiculo().getRntc_veiculo())));
        
        if(nfDTO.getTransReboque1() != null)
            transp.setReboque1(new TranspVeicDTO(nfDTO.getTransReboque1().getPlaca_veiculo(), nfDTO.getTransReboque1().getUf_veiculo(), (nfDTO.getTransReboque1().getRntc_veiculo().equals("") ? null : nfDTO.getTransReboque1().getRntc_veiculo())));
        
        if(nfDTO.getTransReboque2() != null)
            transp.setReboque2(new TranspVeicDTO(nfDTO.getTransReboque2().getPlaca_veiculo(), nfDTO.getTransReboque2().getUf_veiculo(), (nfDTO.getTransReboque2().getRntc_veiculo().equals("") ? null : nfDTO.getTransReboque2().getRntc_veiculo())));
        //volumes
        List<TranspVolDTO> vols = null;
        // The volume list stays null when the record's volume list is empty, so no empty vol group
        // is sent.
        List<NfVolDTO> volsList = nfDTO.getVols();
        
        if(volsList != null)
        {
            List<TranspVolLacreDTO> lacres = null;
            for(NfVolDTO nfVolDTO: volsList)
            {
                if(vols == null)
                    vols = new ArrayList<>();
                
                // The seal list is reset for each volume so seals from the previous volume are not
                // carried over. It stays null when all five seal fields are blank.
                lacres = null;
                if(nfVolDTO.getLacre1() == null)
                    nfVolDTO.setLacre1("");
                // Each of the five seal fields is normalized from null to "" on the volume and
                // added only when non-blank. The text is added untrimmed, in field order from 1 to
                // 5.
                if(!nfVolDTO.getLacre1().trim().equals(""))
                {
                    lacres = new ArrayList<>();
                    lacres.add(new TranspVolLacreDTO(nfVolDTO.getLacre1()));
                }
                if(nfVolDTO.getLacre2() == null)
                    nfVolDTO.setLacre2("");
                if(!nfVolDTO.getLacre2().trim().equals(""))
                {
                    if(lacres == null)
                        lacres = new ArrayList<>();
                    lacres.add(new TranspVolLacreDTO(nfVolDTO.getLacre2()));
                }
                if(nfVolDTO.getLacre3() == null)
                    nfVolDTO.setLacre3("");
                if(!nfVolDTO.getLacre3().trim().equals(""))
                {
                    if(lacres == null)
                        lacres = new ArrayList<>();
                    lacres.add(new TranspVolLacreDTO(nfVolDTO.getLacre3()));
                }
                if(nfVolDTO.getLacre4() == null)
                    nfVolDTO.setLacre4("");
                if(!nfVolDTO.getLacre4().trim().equals(""))
                {
                    if(lacres == null)
                        lacres = new ArrayList<>();
                    lacres.add(new TranspVolLacreDTO(nfVolDTO.getLacre4()));
                }
                if(nfVolDTO.getLacre5() == null)
                    nfVolDTO.setLacre5("");
                if(!nfVolDTO.getLacre5().trim().equals(""))
                {
                    if(lacres == null)
                        lacres = new ArrayList<>();
                    lacres.add(new TranspVolLacreDTO(nfVolDTO.getLacre5()));
                }

                // The quantity is boxed with Integer.valueOf; all other volume fields are passed
                // as they are stored, with no blank-to-null conversion.
                vols.add(new TranspVolDTO(Integer.valueOf(nfVolDTO.getQtdade()), nfVolDTO.getEspecie(), nfVolDTO.getMarca(), nfVolDTO.getNumeracao(), nfVolDTO.getPeso_liquido(), nfVolDTO.getPeso_bruto(), lacres));
            }
            
            transp.setVol(vols);
        }

        infNfe.setTransp(transp);
        // The contingency block may leave the formatter on "HH:mm:ss", so the date pattern is set
        // again before the due dates are formatted.
        dateFormat.applyPattern("yyyy-MM-dd");

        //cobranca
        CobrDTO cbr = null;
        List<CtrDTO> ctrList = nfDTO.getCtr();
        // Billing is built whenever the record has an installment list. An empty list still yields
        // an invoice group, with a null installment list.
        if(ctrList != null)
        {
            CobrDupDTO dup = null;
            List<CobrDupDTO> dupList = null;
            for(CtrDTO ctrDTO: ctrList)
            {
                if(dupList == null)
                    dupList = new ArrayList<>();
                dup = new CobrDupDTO();
                // The installment number joins the prefix and the trimmed number with a dot. For
                // example, prefix "A" and number " 12 " give "A.12". The installment value is set
                // only when positive.
                dup.setNDup(ctrDTO.getPrefixo()+"."+ctrDTO.getNumero().trim());
                dup.setDVenc(dateFormat.format(ctrDTO.getDt_vencto()));
                
                if(ctrDTO.getVl_ctr() > 0)
                    dup.setVDup(ctrDTO.getVl_ctr());

                dupList.add(dup);
            }
            
            // The invoice number is copied as is. The original, discount and net values are each
            // set only when positive.
            CobrFatDTO fat = new CobrFatDTO();
            fat.setNFat(nfDTO.getNum_fatura());
            
            if(nfDTO.getVl_orig_fatura() > 0)
                fat.setVOrig(nfDTO.getVl_orig_fatura());
            if(nfDTO.getVl_desc_fatura() > 0)
                fat.setVDesc(nfDTO.getVl_desc_fatura());
            if(nfDTO.getVl_liqu_fatura() > 0)
                fat.setVLiq(nfDTO.getVl_liqu_fatura());
            
            cbr = new CobrDTO(fat, dupList);
            
        }
        infNfe.setCobr(cbr);
        
        
        //observacoes
        List<InfAdicObsContDTO> obsConts = null;
        // Free-text notes become obsCont entries in their list order. A non-null but empty list
        // still produces an empty entry list.
        List<NfObsDTO> obsDTO = nfDTO.getObs();
        
        if(obsDTO != null)
        {
            obsConts = new ArrayList<>();
            for(NfObsDTO nfObsDTO: obsDTO)
            {
                obsConts.add(new InfAdicObsContDTO(nfObsDTO.getCampo(), nfObsDTO.getTexto()));
            }
        }
        InfAdicDTO infAd = null;
        // Fiscal notes are queried from the database for this invoice id on every conversion.
        // Whether the result can be null decides if the loop below runs.
        NFObsFiscalDAO obsfiscalDAO = new NFObsFiscalDAO();
        List<NfObsFiscalDTO> obsfiscal = obsfiscalDAO.getNFObsFiscalById_nf(nfDTO.getId_nf());

        // The additional-info group is created when either source is non-null, even if both lists
        // are empty.
        if(obsConts != null || obsfiscal != null)
        {
            infAd = new InfAdicDTO();
            
            if(obsConts != null)
                infAd.setObsCont(obsConts);
            if(obsfiscal != null)
            {
                for(NfObsFiscalDTO nfObsFiscalDTO: obsfiscal)
                {
                    // Entries without a linked fiscal-note table row are skipped.
                    if(nfObsFiscalDTO.getTabobsfiscal() != null)
                    {
                        String infadicional;
                        // An interest of "F" sends the note to the tax-authority field; any other
                        // value sends it to the complementary field.
                        if(nfObsFiscalDTO.getTabobsfiscal().getInteresse().equals("F"))
                        {
                            // Each note is "description: complement." with newlines turned into
                            // spaces, and notes are joined with single spaces. For example, "Legal
                            // basis" and "Art 1" give "Legal basis: Art 1.", and a second note
                            // appends " Other: X.".
                            infadicional = nfObsFiscalDTO.getTabobsfiscal().getDescricao().replaceAll("\n", " ").trim() +": "+ nfObsFiscalDTO.getDescr_compl().replaceAll("\n", " ").trim()+"."; // removendo quebra de linha

                            if(infAd.getInfAdFisco() != null)
                            {
                                infAd.setInfAdFisco(infAd.getInfAdFisco()+" "+infadicional);
                            }
                            else
                            {
                                infAd.setInfAdFisco(infadicional);
                            }
                        }
                        else
                        {
                            infadicional = nfObsFiscalDTO.getTabobsfiscal().getDescricao().replaceAll("\n", " ").trim() +": "+ nfObsFiscalDTO.getDescr_compl().replaceAll("\n", " ").trim()+"."; // removendo quebra de linha

                            if(infAd.getInfCpl() != null)
                            {
                                infAd.setInfCpl(infAd.getInfCpl()+" "+infadicional);
                            }
                            else
                            {
                                infAd.setInfCpl(infadicional);
                            }
                        }
                    }
                }
            }
        }
        infNfe.setInfAdic(infAd);
        
        //exportacao
        if(nfDTO.getUf_emb_exp() == null)
            nfDTO.setUf_emb_exp("");
        if(nfDTO.getLocal_emb_exp() == null)
            nfDTO.setLocal_emb_exp("");
        
        // The export group is added when either the shipping UF or the shipping place has text.
        // Both are sent untrimmed.
        if(!nfDTO.getLocal_emb_exp().trim().equals("") || !nfDTO.getUf_emb_exp().trim().equals(""))
        {
            InfExportaDTO exporta = new InfExportaDTO();
            exporta.setUFSaidaPais(nfDTO.getUf_emb_exp());
            exporta.setxLocExporta(nfDTO.getLocal_emb_exp());
            
            infNfe.setExporta(exporta);
        }
        
        if(nfDTO.getInf_nota_empenho() == null)
            nfDTO.setInf_nota_empenho("");
        if(nfDTO.getInf_pedido() == null)
            nfDTO.setInf_pedido("");
        if(nfDTO.getInf_contrato() == null)
            nfDTO.setInf_contrato("");
        
        // The purchase group is created on the first non-blank field among commitment note, order
        // and contract. It stays null when all three are blank.
        InfCompras compra = null;
        if(!nfDTO.getInf_nota_empenho().trim().equals(""))
        {
            compra = new InfCompras();
            compra.setXNEmp(nfDTO.getInf_nota_empenho().trim());
        }
        
        if(!nfDTO.getInf_pedido().trim().equals(""))
        {
            if(compra == null)
                compra = new InfCompras();
            compra.setXPed(nfDTO.getInf_pedido().trim());
        }
        if(!nfDTO.getInf_contrato().trim().equals(""))
        {
            if(compra == null)
                compra = new InfCompras();
            compra.setXCont(nfDTO.getInf_contrato().trim());
        }
        
        infNfe.setCompra(compra);
        
        
        //montando a nota
        nfe.setInfNFe(infNfe);
        
        return nfe;
    }

    /**
     * Decides whether the destination-UF ICMS group is needed. It returns true as soon as any of
     * the eight values is non-zero, so a negative value also counts, and it returns false only
     * when all eight are exactly zero.
     */
    private static boolean geraICMSUFDest(NfDetDTO det)
    {
        if(det.getVl_bc_icms_uf_dest() != 0) return true;
        if(det.getPerc_fcp_uf_dest() != 0) return true;
        if(det.getAliq_icms_uf_dest() != 0) return true;
        if(det.getAliq_icms_inter() != 0) return true;
        if(det.getPerc_icms_inter_part() != 0) return true;
        if(det.getVl_fcp_uf_dest() != 0) return true;
        if(det.getVl_icms_uf_dest() != 0) return true;
        if(det.getVl_icms_uf_remet() != 0) return true;
        return false;
    }
}
