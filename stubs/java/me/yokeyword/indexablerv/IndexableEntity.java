/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableEntity: an entity listed
 * by IndexableLayout. getFieldIndexBy gives the text the list indexes by; the pinyin worked out
 * from it is handed back through setFieldPinyinIndexBy. It is Serializable, so entities can travel
 * in intents.
 */
package me.yokeyword.indexablerv;

import java.io.Serializable;

public interface IndexableEntity extends Serializable {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
