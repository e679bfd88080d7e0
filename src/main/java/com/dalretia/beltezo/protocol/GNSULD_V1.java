/*
 * Builds a request with the same layout as GNSLD_V1 but with command 30. It holds three parallel
 * lists of route ids, stop ids and stop sequences, with one entry per index, kept by reference.
 * protocolToString appends entries as "route,stop,sequence" separated by ':' after
 * protocolToString0. toString builds the same entries alone and ends the last one with ','.
 */
package com.dalretia.beltezo.protocol;

import java.util.List;

public class GNSULD_V1 extends BaseProtocol_V1 {
  private static final long serialVersionUID = 1299952535161468758L;

  /**
   * These lists are package-private and indexed together. routeIds sets the entry count, and the
   * other two must be at least that long.
   */
  List<Long> routeIds;
  List<Long> stopIds;
  List<Integer> stopSequences;

  /**
   * @param cityCode
   * @param field0
   * @param field1
   */
  public GNSULD_V1(String cityCode, String field0, String field1,
      List<Long> routeIds, List<Long> stopIds, List<Integer> stopSequences) {

    this.setCommand(30); // 30

    this.setCityCode(cityCode); // 城市代码

    this.setField0(field0);
    this.setField1(field1);

    this.routeIds = routeIds;
    this.stopIds = stopIds;
    this.stopSequences = stopSequences;
  }

  /**
   * @see com.dalretia.beltezo.protocol.BaseProtocol_V1#protocolToString(java.lang.StringBuilder)
   */
  @Override
  public void protocolToString(StringBuilder strBuffer) {
    super.protocolToString0(strBuffer);
    // If stopIds or stopSequences has fewer elements than routeIds, get throws
    // IndexOutOfBoundsException part way through. Anything already appended stays in the caller's
    // builder.
    int size = routeIds.size();

    for (int i = 0; i < size; i++) {
      // A single entry with route 7, stop 70 and sequence 1 gives "7,70,1". An empty routeIds
      // appends nothing after the protocolToString0 output.
      if (i == (size - 1)) {
        strBuffer.append(routeIds.get(i)).append(",");
        strBuffer.append(stopIds.get(i)).append(",");
        strBuffer.append(stopSequences.get(i));

      } else {
        strBuffer.append(routeIds.get(i)).append(",");
        strBuffer.append(stopIds.get(i)).append(",");
        strBuffer.append(stopSequences.get(i)).append(":");

      }
    }

  }

  /**
   * @see com.dalretia.beltezo.protocol.BaseProtocol_V1#toString()
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();

    int size = routeIds.size();

    for (int i = 0; i < size; i++) {

      // The same single entry gives "7,70,1," here, because the last sequence is followed by a
      // comma.
      if (i == (size - 1)) {
        sb.append(routeIds.get(i)).append(",");
        sb.append(stopIds.get(i)).append(",");
        sb.append(stopSequences.get(i)).append(",");
      } else {
        sb.append(routeIds.get(i)).append(",");
        sb.append(stopIds.get(i)).append(",");
        sb.append(stopSequences.get(i)).append(":");

      }

    }
    return sb.toString();

  }
  
  public List<Long> getRouteIds() {
    return routeIds;
  }

  public void setRouteIds(List<Long> routeIds) {
    this.routeIds = routeIds;
  }

  public List<Long> getStopIds() {
    return stopIds;
  }

  public void setStopIds(List<Long> stopIds) {
    this.stopIds = stopIds;
  }

  public List<Integer> getStopSequences() {
    return stopSequences;
  }

  public void setStopSequences(List<Integer> stopSequences) {
    this.stopSequences = stopSequences;
  }

}
