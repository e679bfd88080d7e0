/*
 * Requests next-stop distances for several route and stop pairs at once, with command 23. Three
 * parallel lists hold the route id, stop id and stop sequence, and index i of each list describes
 * one entry. The lists are kept by reference from the constructor or the setters. protocolToString
 * writes each entry as "route,stop,sequence" with ':' between entries. toString builds the same
 * entries without the base output and ends them with a comma.
 */
package com.dalretia.beltezo.protocol;

import java.util.List;

/**
 * @Description: GetNextStopLineDistance
 * @ClassName: GNSLD_V1
 */
public class GNSLD_V1 extends BaseProtocol_V1 {
  private static final long serialVersionUID = 8463278337009956477L;

  /**
   * These lists are package-private, so other classes in the package can reach them without the
   * accessors. routeIds alone decides how many entries are written.
   */
  List<Long> routeIds;
  List<Long> stopIds;
  List<Integer> stopSequences;

  /**
   * @param cityCode
   * @param field0
   * @param field1
   */
  public GNSLD_V1(String cityCode, String field0, String field1, List<Long> routeIds, List<Long> stopIds,
      List<Integer> stopSequences) {

    this.setCommand(23); // 23

    this.setCityCode(cityCode); // 城市代码

    this.setField0(field0);
    this.setField1(field1);

    this.routeIds = routeIds;
    this.stopIds = stopIds;
    this.stopSequences = stopSequences;
  }

  /**
   * @see com.dalretia.beltezo.protocol.BaseProtocol_V1#protocolToString(java.lang.
   *      StringBuilder)
   */
  @Override
  public void protocolToString(StringBuilder strBuffer) {
    super.protocolToString0(strBuffer);
    // The loop length comes only from routeIds. If stopIds or stopSequences is shorter, get throws
    // IndexOutOfBoundsException; extra elements in them are ignored. A null routeIds throws
    // NullPointerException here.
    int size = routeIds.size();

    for (int i = 0; i < size; i++) {
      // The last entry gets no ':' after it: routeIds [1,2], stopIds [10,20] and sequences [3,4]
      // give "1,10,3:2,20,4". An empty routeIds appends nothing.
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

      // Here the last entry ends with ',' instead, so the same lists give "1,10,3:2,20,4,".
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
