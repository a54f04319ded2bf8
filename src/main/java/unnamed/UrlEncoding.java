package unnamed;

/** Another name of {@link UrlCodec}. */
public class UrlEncoding extends UrlCodec {
}
