package unnamed;

/** A sentence the user wrote, with its source and category. */
public class Sentence {
    public String id;
    public String content;
    public String from;
    public String categoryId;
    public long createTime;
    public long updateTime;
}
