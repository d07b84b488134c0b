/*
 * Wraps a NfeRetAutorizacaoStub NfeRetAutorizacaoLoteResult as an Axis2 data source, so the
 * result's XML is produced on demand by its own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferetautorizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeRetAutorizacaoLoteResultDataSource
extends ADBDataSource {
    /**
     * The typed result actually written; the generic bean given to the superclass is held apart
     * from it.
     */
    final NfeRetAutorizacaoStub.NfeRetAutorizacaoLoteResult result;
    private final OMFactory factory;

    NfeRetAutorizacaoLoteResultDataSource(NfeRetAutorizacaoStub.NfeRetAutorizacaoLoteResult nfeRetAutorizacaoLoteResult, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.result = nfeRetAutorizacaoLoteResult;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element is always named by the result type's MY_QNAME rather than the constructor's
        // QName, and the stored factory is passed through unchanged.
        this.result.serialize(NfeRetAutorizacaoStub.NfeRetAutorizacaoLoteResult.MY_QNAME, this.factory, xmlWriter);
    }
}
