/*
 * Lets a NfeInutilizacao2Stub result object be emitted lazily through the Axis2 data-source
 * contract, with the result object itself doing the XML writing.
 */
package br.com.zenronor.nfe.service.impl.nfeinutilizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeInutilizacaoNF2ResultDataSource
extends ADBDataSource {
    /**
     * The object actually written by serialize; the bean handed to the superclass is held apart
     * from it.
     */
    final NfeInutilizacao2Stub.NfeInutilizacaoNF2Result result;
    private final OMFactory factory;

    NfeInutilizacaoNF2ResultDataSource(NfeInutilizacao2Stub.NfeInutilizacaoNF2Result nfeInutilizacaoNF2Result, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.result = nfeInutilizacaoNF2Result;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Uses the result type's fixed MY_QNAME, so the QName given at construction has no effect
        // on the element name here.
        this.result.serialize(NfeInutilizacao2Stub.NfeInutilizacaoNF2Result.MY_QNAME, this.factory, xmlWriter);
    }
}
