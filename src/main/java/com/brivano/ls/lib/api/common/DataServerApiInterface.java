/*
 * Adds to CommonApiInterface the data server's base address and API path, plus one call that
 * returns a coverage test's result as a CoverageEstimate in an RxJava Single, which emits one
 * value or an error.
 */
package com.brivano.ls.lib.api.common;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import radio.coverage.CoverageEstimate;

import io.reactivex.rxjava3.core.Single;

public interface DataServerApiInterface extends CommonApiInterface
{

  String BASE_URL = "https://dataserver.example/";
  String DATASERVER_API_BASE = "dataserver/api/v1";

  Single<CoverageEstimate> getCoverageTestResults(
          RadioRegionsConfigs.RadioRegion region,
          long networkId,
          int gatewayId,
          double latitude,
          double longitude,
          long nodeId,
          int coverageTestToken,
          boolean fresh);

}
