/*
 * Builds the command-89 request, which carries a batch of route, stop and stop-sequence triples.
 * The constructor sets the header fields through the base class setters and stores the three list
 * references as given. protocolToString writes the base header with protocolToString0, then writes
 * each triple as "route,stop,seq". Triples are joined with ':' and nothing follows the last one.
 * For example, routes [5, 6], stops [10, 11] and sequences [1, 2] give "5,10,1:6,11,2".
 */
package com.dalretia.beltezo.protocol;

import java.util.List;

/**
 * 收集当前所有站点自动刷新所需的数据<br>
 * 命令89
 *
 */
public class PGNSULD_V1 extends BaseProtocol_V1 {

    private static final long serialVersionUID = 1299952535161468758L;
    // 三个列表按下标一一对应
    List<Long> routeIds;
    List<Long> stopIds;
    List<Integer> stopSequences;
    
    /**
     * @param cityCode
     * @param field0
     * @param field1
     * @param routeIds
     * @param stopIds
     * @param stopSequences
     */
    public PGNSULD_V1(String cityCode, String field0, String field1,
            List<Long> routeIds, List<Long> stopIds, List<Integer> stopSequences) {
        super();
        setCommand(89);
        setCityCode(cityCode);
        setField0(field0);
        setField1(field1);
        this.routeIds = routeIds;
        this.stopIds = stopIds;
        this.stopSequences = stopSequences;
    }
    
    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        // An empty routeIds list appends nothing after the header.
        int size = routeIds.size();
        for (int i = 0; i < size; i++) {
            // Only the final triple skips the ':' separator, so the body does not end with one.
            if (i == size - 1) {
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
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // No protocolToString0 header is written here, so the result holds only the triples.
        int size = routeIds.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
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
