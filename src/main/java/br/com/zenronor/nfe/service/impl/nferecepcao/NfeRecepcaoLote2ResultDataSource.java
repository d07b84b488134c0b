/*
 * Wraps a NfeRecepcao2Stub NfeRecepcaoLote2Result as an Axis2 data source, so its XML is written
 * on demand by the result's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeRecepcaoLote2ResultDataSource
extends ADBDataSource {
    /**
     * This typed result, not the bean given to the superclass, is what serialize writes.
     */
    final NfeRecepcao2Stub.NfeRecepcaoLote2Result result;
    private final OMFactory factory;

    NfeRecepcaoLote2ResultDataSource(NfeRecepcao2Stub.NfeRecepcaoLote2Result nfeRecepcaoLote2Result, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.result = nfeRecepcaoLote2Result;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The result type's fixed MY_QNAME names the element, and the factory kept at construction
        // is passed straight through.
        this.result.serialize(NfeRecepcao2Stub.NfeRecepcaoLote2Result.MY_QNAME, this.factory, xmlWriter);
    }
}
