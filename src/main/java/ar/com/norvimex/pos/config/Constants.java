/*
 * Holds the XPath expressions and method names that the configuration classes use to read
 * component, consumer and producer settings from XML. Paths that begin with a slash select
 * top-level elements from the document root. The rest are evaluated against one component,
 * consumer or producer element: either as one of its attributes ("@...") or as an attribute of a
 * child property element picked by its key. Interface fields are implicitly public static final,
 * and MessageConfigurable extends this interface, so its implementers can use these names
 * unqualified.
 */
package ar.com.norvimex.pos.config;

public interface Constants {
    /**
     * Absolute path to every component element directly under a components root; COMPONENT is the
     * bare element name for relative use.
     */
    public final static String COMPONENTS = "/components/component";
    public final static String COMPONENT = "component";
    /**
     * The @-prefixed values from here down select an attribute of the current element, so they
     * yield text only when evaluated against that element, not the document root.
     */
    public final static String COMPONENTNAME = "@name";
    public final static String COMPONENTVIEW = "@view";
    public final static String COMPONENTACTION = "@action";
    public final static String COMPONENTPRODUCER = "@producer";
    public final static String COMPONENTCLASS = "@class";
    public final static String COMPONENTDESTINATION = "@destination";
    public final static String COMPONENTID = "@messageid";
    public final static String COMPONENTCOLUMN="@column";
    public final static String COMPONENTROW="@row";
    public final static String COMPONENTDISPLAY = "@display";
    public final static String COMPONENTSEND = "@send";
    public final static String COMPONENTVARIABLE = "@variable";
    public final static String COMPONENTCOLUMNSPAN = "@colspan";
    public final static String COMPONENTROWSPAN = "@rowspan";
    public final static String COMPONENTXPOSITION = "@xposition";
    public final static String COMPONENTYPOSITION = "@yposition";
    
    /**
     * A literal token kept as plain text, parentheses included; it is not an XPath expression.
     */
    public final static String HOMESTRING = "$(HOME)";

    /**
     * Name shared by the public overloads in EventConfig, one per component type.
     */
    public final static String CONFIGCOMPONENTMETHOD = "configComponent";
    public final static String EVENT = "event";
    public final static String EVENTID = "@id";
    /**
     * Evaluated on an event element: the name attribute of its handler child, which EventConfig
     * treats as a class name to instantiate.
     */
    public final static String EVENTHANDLER = "handler/@name";
    /**
     * Each property path picks the property child whose key attribute equals the quoted word and
     * reads one attribute of it; size and location each need two paths, one per coordinate
     * attribute.
     */
    public final static String PROPERTYSIZEX = "property[@key=\"size\"]/@x";
    public final static String PROPERTYSIZEY = "property[@key=\"size\"]/@y";
    public final static String PROPERTYLOCATIONX = "property[@key=\"location\"]/@x";
    public final static String PROPERTYLOCATIONY = "property[@key=\"location\"]/@y";
    public final static String PROPERTYIMAGE = "property[@key=\"image\"]/@path";
    public final static String PROPERTYPRESSEDIMAGE = "property[@key=\"pressedimage\"]/@path";
    public final static String PROPERTYCOLOR = "property[@key=\"color\"]/@color";
    public final static String PROPERTYFORECOLOR = "property[@key=\"forecolor\"]/@color";
    public final static String PROPERTYFORECOLORROW = "property[@key=\"forecolorrow\"]/@color";
    public final static String PROPERTYBORDER = "property[@key=\"border\"]/@class";
    /**
     * Reads the align attribute of the same image property element whose path attribute
     * PROPERTYIMAGE reads.
     */
    public final static String PROPERTYIMAGEALIGNMENT = "property[@key=\"image\"]/@align";
    public final static String PROPERTYVISIBLE = "property[@key=\"visible\"]/@value";
    public final static String PROPERTYEDITABLE = "property[@key=\"editable\"]/@value";
    public final static String PROPERTYWRAPSTYLEWORD = "property[@key=\"wrapstyleword\"]/@value";
    public final static String PROPERTYOPAQUE = "property[@key=\"opaque\"]/@value";
    public final static String PROPERTYCONTENT = "property[@key=\"contenttype\"]/@value";
    public final static String PROPERTYFONT = "property[@key=\"font\"]/@value";
    public final static String PROPERTYURL = "property[@key=\"url\"]/@value";
    /**
     * Absolute paths to the consumer and producer elements; ConsumerBuilder returns CONSUMERS from
     * getXPathString.
     */
    public final static String CONSUMERS = "/consumers/consumer";
	public final static String PRODUCERS = "/producers/producer";
    /**
     * Child element names relative to a consumer or producer element; ConsumerConfig walks the
     * reader, message and interpreter children.
     */
    public final static String READERS = "reader";
    public final static String READERCLASS = "@class";
    public final static String WRITERS = "writer";
    public final static String WRITERCLASS = "@class";
    public final static String INTERPRETERS = "interpreter";
    public final static String INTERPRETERCLASS = "@class";
    public final static String MESSAGE = "message";
    public final static String MESSAGEID = "@id";
    public final static String MESSAGECLASS = "@class";
    /**
     * ConsumerBuilder looks up "configConsumer" by its literal text rather than through this
     * constant, so a rename has to touch both places.
     */
    public final static String CONFIGCONSUMERMETHOD = "configConsumer";
    public final static String CONFIGPRODUCERMETHOD = "configProducer";
    public final static String PROPERTYPORT = "property[@key=\"port\"]/@value";
	public final static String PROPERTYPIPENAME = "property[@key=\"pipename\"]/@value";
	public final static String PROPERTYPIPELENGTH = "property[@key=\"pipelength\"]/@value";
    /**
     * ConsumerPropertyConfig parses the type value as an int and reads the destination and
     * message-id keys as text; the numbered pair serves two-destination consumers, the plain pair
     * serves one.
     */
    public final static String PROPERTYANDISPLAY = "property[@key=\"type\"]/@value";
    public final static String PROPERTYANDESTINATION1 = "property[@key=\"destination1\"]/@value";
    public final static String PROPERTYANMESSAGEID1 = "property[@key=\"messageid1\"]/@value";
    public final static String PROPERTYANDESTINATION2 = "property[@key=\"destination2\"]/@value";
    public final static String PROPERTYANMESSAGEID2 = "property[@key=\"messageid2\"]/@value";
    public final static String PROPERTYANDESTINATION = "property[@key=\"destination\"]/@value";
    public final static String PROPERTYANMESSAGEID = "property[@key=\"messageid\"]/@value";
    /**
     * XPath string comparison is case-sensitive, so the XML key must be spelled NotifyPromptChange
     * with these capitals.
     */
    public final static String PROPERTYPROMPTCHANGE = "property[@key=\"NotifyPromptChange\"]/@value";
    public final static String PROPERTYPIPELOG = "property[@key=\"log\"]/@value";

    public final static String PROPERTYROWHEIGHT = "property[@key=\"rowheight\"]/@value";
    public final static String PROPERTYROWMERGIN = "property[@key=\"rowmargin\"]/@value";
    public final static String PROPERTYCOLUMNCOUNT = "property[@key=\"columncount\"]/@value";
    public final static String PROPERTYVERTICALSCROLL = "property[@key=\"verticalscroll\"]/@value";
    public final static String PROPERTYHORIZONTALSCROLL = "property[@key=\"horizontalscroll\"]/@value";
    public final static String PROPERTYSCROLLSIZE = "property[@key=\"scrollsize\"]/@value";
    public final static String PROPERTYTEXT = "property[@key=\"text\"]/@value";
    public final static String PROPERTYFORMAT = "property[@key=\"format\"]/@value";
    public final static String PROPERTYREFRESH = "property[@key=\"refresh\"]/@value";
    public final static String PROPERTYCACHE = "property[@key=\"cache\"]/@value";
    public final static String PROPERTYCAPACITY = "property[@key=\"capacity\"]/@value";
    public final static String PROPERTYLICENSE = "property[@key=\"license\"]/@value";
    public final static String PROPERTYCOLUMN = "property[@key=\"column\"]/@value";
    public final static String PROPERTYROW = "property[@key=\"row\"]/@value";
    public final static String PROPERTYALIGNMENT = "property[@key=\"align\"]/@value";
    public final static String PROPERTYSTARTSEQUENCE="property[@key=\"startsequence\"]/@value";
    public final static String PROPERTYENDSEQUENCE="property[@key=\"endsequence\"]/@value";
    public final static String PROPERTYSCROLLFACTOR="property[@key=\"scrollfactor\"]/@value";
}
