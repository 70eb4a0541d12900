package com.brivano.ls.lib.api.embedded;

import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import i.a.a.b.j_2;
import i.a.a.b.m_2;

import java.util.List;

import o.h0.a;
import o.h0.f_2;
import o.h0.k_2;
import o.h0.o_2;
import o.h0.s;
import o.z;

public interface EmbeddedApiInterface extends DataServerApiInterface {

    /**
     * Both path values are longs, and the request body is declared as JSON by the header.
     */
    @o_2("dataserver/api/v1/signaltest/nodes/{nodeId}/token/{coverageToken}")
    @k_2("Content-Type: application/json")
    j_2<List<CoverageTest.Response>> getCoverageTestResults(@s("nodeId") long nodeId, @s("coverageToken") long coverageToken, @a CoverageTest.Request reqData);

    /**
     * gwId receives the server id as a decimal string from EmbeddedApi.login.
     */
    @f_2("/{gwId}")
    m_2<z<Void>> login(@s("gwId") String gwId);
}
