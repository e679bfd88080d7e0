/*
 * Builds the command-61 (0x3d) request for popular items in the range given by begin and end.
 * protocolToString appends "begin;end" after the base header, so 0 and 20 give "0;20". The setters
 * replace either bound, and the new value shows up only if the setter is called before
 * protocolToString.
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取热门楼号<br>
 * 命令61
 *
 */
public class SQHOT_V1 extends BaseProtocol_V1 {

    /**
     * @param cityCode
     * @param begin
     * @param end
     * @param field0
     * @param field1
     */
    public SQHOT_V1(String cityCode, int begin, int end, String field0, String field1) {
        super();
        this.command = 0x3d;
        this.cityCode = cityCode;
        this.begin = begin;
        this.end = end;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public String toString() {
        //do nothing here
        return null;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.begin).append(';');
        strBuffer.append(this.end);
        return;
    }

    private int begin;
    private int end;

    public long getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

}
