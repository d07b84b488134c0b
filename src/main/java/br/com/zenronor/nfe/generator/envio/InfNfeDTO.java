/*
 * Assembles one complete invoice body: identification, issuer, recipient, pickup and delivery
 * addresses, authorized XML readers, item lines, totals, transport, billing, additional info,
 * export and purchase data, plus the Id and versao attributes. It only stores references handed to
 * it; building each part, filling Id and keeping totals consistent with det are left to the
 * caller. versao starts as "3.10", the same value IdeDTO uses as its default verProc.
 */
package br.com.zenronor.nfe.generator.envio;

import br.com.zenronor.nfe.generator.envio.attributes.Id;
import br.com.zenronor.nfe.generator.envio.attributes.Versao;

import java.util.ArrayList;
import java.util.List;

public class InfNfeDTO {
    private Id Id;
    /**
     * Default kept by the no-argument constructor; the long constructor overwrites it with its
     * versao argument even when that argument is null.
     */
    private Versao versao = new Versao("3.10");
    private IdeDTO ide;
    private EmitDTO emit;
    private DestDTO dest;
    private EnderRetEntregaXML retirada;
    private EnderRetEntregaXML entrega;
    private List<AutXmlDTO> autXML;
    private List<DetDTO> det;
    private TotalDTO total;
    private TranspDTO transp;
    private CobrDTO cobr;
    private InfAdicDTO infAdic;
    private InfExportaDTO exporta;
    private InfCompras compra;

    public InfNfeDTO() {
    }

    /**
     * Takes det as an ArrayList while setDet accepts any List. retirada, entrega and autXML have
     * no parameter here and stay null until their setters are called.
     */
    public InfNfeDTO(Id id, Versao versao, IdeDTO ide, EmitDTO emit, DestDTO dest, ArrayList<DetDTO> det, TotalDTO total, TranspDTO transp, CobrDTO cobr, InfAdicDTO infAdic,InfExportaDTO exporta, InfCompras compra) {
        this.Id = id;
        this.versao = versao;
        this.ide = ide;
        this.emit = emit;
        this.dest = dest;
        this.det = det;
        this.total = total;
        this.transp = transp;
        this.cobr = cobr;
        this.infAdic = infAdic;
        this.exporta = exporta;
        this.compra = compra;
    }

    
    
    public Id getId() {
        return Id;
    }

    public void setId(Id id) {
        // Assigns the field named Id, which shares its name with its type; in this expression
        // position Java resolves the name to the field.
        Id = id;
    }

    public Versao getVersao() {
        return versao;
    }

    public void setVersao(Versao versao) {
        this.versao = versao;
    }

    public IdeDTO getIde() {
        return ide;
    }

    public void setIde(IdeDTO ide) {
        this.ide = ide;
    }

    public EmitDTO getEmit() {
        return emit;
    }

    public void setEmit(EmitDTO emit) {
        this.emit = emit;
    }

    public DestDTO getDest() {
        return dest;
    }

    public void setDest(DestDTO dest) {
        this.dest = dest;
    }

    public List<DetDTO> getDet() {
        return det;
    }

    /**
     * Stores the list by reference, so items the caller adds later show up here too.
     */
    public void setDet(List<DetDTO> det) {
        this.det = det;
    }

    public TotalDTO getTotal() {
        return total;
    }

    public void setTotal(TotalDTO total) {
        this.total = total;
    }

    public TranspDTO getTransp() {
        return transp;
    }

    public void setTransp(TranspDTO transp) {
        this.transp = transp;
    }

    public CobrDTO getCobr() {
        return cobr;
    }

    public void setCobr(CobrDTO cobr) {
        this.cobr = cobr;
    }

    public InfAdicDTO getInfAdic() {
        return infAdic;
    }

    public void setInfAdic(InfAdicDTO infAdic) {
        this.infAdic = infAdic;
    }

    public InfExportaDTO getExporta() {
        return exporta;
    }

    public void setExporta(InfExportaDTO exporta) {
        this.exporta = exporta;
    }

    public InfCompras getCompra() {
        return compra;
    }

    public void setCompra(InfCompras compra) {
        this.compra = compra;
    }

    public EnderRetEntregaXML getRetirada() {
        return retirada;
    }

    public EnderRetEntregaXML getEntrega() {
        return entrega;
    }

    public void setRetirada(EnderRetEntregaXML retirada) {
        this.retirada = retirada;
    }

    public void setEntrega(EnderRetEntregaXML entrega) {
        this.entrega = entrega;
    }

    public List<AutXmlDTO> getAutXML() {
        return autXML;
    }

    public void setAutXML(List<AutXmlDTO> autXML) {
        this.autXML = autXML;
    }

    
}
