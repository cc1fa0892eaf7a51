/*
 * Builds the runtime schema of the app.config package once, when the class is first loaded, from
 * descriptor protos assembled by hand. It exposes each message's descriptor and field accessor
 * table as package-level fields, which the message classes read. The static block assembles a
 * FileDescriptorProto through the field, message and type helpers and turns it into a
 * FileDescriptor. Only after that does it look up each message by name and pair it with its table.
 * Every field here is static final and set in that one block, so the first read of any of them
 * builds all of them.
 */
package app.config;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldOptions;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The outer class of the app.config messages: one file descriptor that holds all thirteen of them,
 * and the descriptor and field accessor table of each.
 */
final class ProtoDescriptors {
    /**
     * Resolved schema that every descriptor below is looked up in. It is built with no
     * dependencies, so every message-typed field must name a type declared in this same file.
     */
    private static final Descriptors.FileDescriptor file;

    /**
     * Descriptor and table of PageSettings. The unprefixed pair belongs to that message, and each
     * other pair carries its message's name as a prefix.
     */
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static final Descriptors.Descriptor settingsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable settingsFieldAccessorTable;
    static final Descriptors.Descriptor profileDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable profileFieldAccessorTable;
    static final Descriptors.Descriptor attributeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable attributeFieldAccessorTable;
    static final Descriptors.Descriptor toggleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable toggleFieldAccessorTable;
    static final Descriptors.Descriptor configDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable configFieldAccessorTable;
    static final Descriptors.Descriptor optionsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable optionsFieldAccessorTable;
    static final Descriptors.Descriptor sourceDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable sourceFieldAccessorTable;
    static final Descriptors.Descriptor limitsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable limitsFieldAccessorTable;
    static final Descriptors.Descriptor themeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable themeFieldAccessorTable;
    static final Descriptors.Descriptor extrasDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable extrasFieldAccessorTable;
    static final Descriptors.Descriptor summaryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable summaryFieldAccessorTable;
    static final Descriptors.Descriptor detailDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable detailFieldAccessorTable;

    /**
     * Holds static schema state only and is never instantiated.
     */
    private ProtoDescriptors() {}

    /**
     * Builds one singular field whose label is always LABEL_OPTIONAL. A non-null typeName is made
     * fully qualified, so "Config" becomes ".app.config.Config" and resolves inside this package.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, String typeName, boolean deprecated) {
        FieldDescriptorProto.Builder b = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(type);
        if (typeName != null) b.setTypeName(".app.config." + typeName);
        // Only a true flag adds an options block; false leaves options unset instead of writing
        // deprecated=false.
        if (deprecated) b.setOptions(FieldOptions.newBuilder().setDeprecated(true));
        return b.build();
    }

    /**
     * Shorthand for a scalar field with no type name and no deprecated mark.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return field(name, number, type, null, false);
    }

    /**
     * Shorthand for a field that holds another message of this package, named by its simple type
     * name.
     */
    private static FieldDescriptorProto message(String name, int number, String typeName) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE, typeName, false);
    }

    /**
     * Adds the fields in the order given, and the camel-case lists passed to table below must
     * follow that same order.
     */
    private static DescriptorProto type(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder b = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto f : fields) b.addField(f);
        return b.build();
    }

    /**
     * The camel-case names are matched to the descriptor's fields by position, one name per field.
     * When accessors are first bound, they are used to find members such as getStartTime for
     * start_time. Passing no names suits a message without fields.
     */
    private static GeneratedMessageV3.FieldAccessorTable table(Descriptors.Descriptor d, String... camelCaseNames) {
        return new GeneratedMessageV3.FieldAccessorTable(d, camelCaseNames);
    }

    static {
        // Local aliases that keep the schema below short; they do not change the result.
        FieldDescriptorProto.Type bool = FieldDescriptorProto.Type.TYPE_BOOL;
        FieldDescriptorProto.Type string = FieldDescriptorProto.Type.TYPE_STRING;
        FieldDescriptorProto.Type int32 = FieldDescriptorProto.Type.TYPE_INT32;
        FieldDescriptorProto.Type int64 = FieldDescriptorProto.Type.TYPE_INT64;
        // Field names and type names differ: header holds a Settings, metadata a Profile and
        // layout a Toggle. The two detail fields point to different types, Detail in Settings and
        // Attribute in Profile. Offset and rank in Settings and key in Attribute are marked
        // deprecated, and eight of the thirteen types declare no fields.
        FileDescriptorProto proto = FileDescriptorProto.newBuilder()
                .setName("app/config/config.proto").setPackage("app.config").setSyntax("proto3")
                .addMessageType(type("PageSettings", message("config", 1, "Config"), message("header", 2, "Settings"),
                        message("options", 3, "Options"), message("metadata", 4, "Profile"), message("layout", 5, "Toggle"),
                        message("source", 6, "Source"), message("limits", 7, "Limits"), field("title", 8, string),
                        field("path", 9, string), message("theme", 10, "Theme"), message("extras", 11, "Extras"),
                        message("summary", 12, "Summary"), field("timestamp", 13, int64)))
                .addMessageType(type("Settings", field("enabled", 1, bool), field("name", 2, string), field("title", 3, string),
                        field("start_time", 4, int64), field("label", 5, string), field("end_time", 6, int64),
                        field("level", 7, int32), message("detail", 8, "Detail"), field("total", 9, int64),
                        field("offset", 10, int64, null, true), field("rank", 11, int32, null, true)))
                .addMessageType(type("Profile", field("enabled", 1, bool), message("detail", 2, "Attribute"),
                        field("name", 3, string), field("description", 4, string)))
                .addMessageType(type("Attribute", field("key", 1, string, null, true), field("value", 2, string),
                        field("priority", 3, int32)))
                .addMessageType(type("Toggle", field("enabled", 1, bool)))
                .addMessageType(type("Config")).addMessageType(type("Options")).addMessageType(type("Source"))
                .addMessageType(type("Limits")).addMessageType(type("Theme")).addMessageType(type("Extras"))
                .addMessageType(type("Summary")).addMessageType(type("Detail"))
                .build();
        try {
            // Validation fails here on a duplicate field name or number, or on a type name that
            // matches no message in this file. The empty dependency array means nothing outside
            // this file can be referenced.
            file = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // Wrapping the checked exception makes the class fail to load, so later reads of these
            // fields throw NoClassDefFoundError instead of yielding null descriptors.
            throw new ExceptionInInitializerError(e);
        }
        // Lookups run only after the file is built. Each name must match a type added above
        // exactly, because a miss yields null rather than an exception.
        descriptor = file.findMessageTypeByName("PageSettings");
        // Thirteen names for PageSettings' thirteen fields, in field-number order. For example,
        // the second name, Header, pairs with field 2, header.
        fieldAccessorTable = table(descriptor, "Config", "Header", "Options", "Metadata", "Layout", "Source", "Limits",
                "Title", "Path", "Theme", "Extras", "Summary", "Timestamp");
        settingsDescriptor = file.findMessageTypeByName("Settings");
        // Snake-case fields take their camel-case form here, so start_time becomes StartTime and
        // end_time becomes EndTime. Reordering either this list or the Settings fields above
        // without the other would bind accessors to the wrong fields.
        settingsFieldAccessorTable = table(settingsDescriptor, "Enabled", "Name", "Title", "StartTime", "Label",
                "EndTime", "Level", "Detail", "Total", "Offset", "Rank");
        profileDescriptor = file.findMessageTypeByName("Profile");
        profileFieldAccessorTable = table(profileDescriptor, "Enabled", "Detail", "Name", "Description");
        attributeDescriptor = file.findMessageTypeByName("Attribute");
        attributeFieldAccessorTable = table(attributeDescriptor, "Key", "Value", "Priority");
        toggleDescriptor = file.findMessageTypeByName("Toggle");
        toggleFieldAccessorTable = table(toggleDescriptor, "Enabled");
        configDescriptor = file.findMessageTypeByName("Config");
        // The eight field-less messages get tables with no names, matching their empty field
        // lists.
        configFieldAccessorTable = table(configDescriptor);
        optionsDescriptor = file.findMessageTypeByName("Options");
        optionsFieldAccessorTable = table(optionsDescriptor);
        sourceDescriptor = file.findMessageTypeByName("Source");
        sourceFieldAccessorTable = table(sourceDescriptor);
        limitsDescriptor = file.findMessageTypeByName("Limits");
        limitsFieldAccessorTable = table(limitsDescriptor);
        themeDescriptor = file.findMessageTypeByName("Theme");
        themeFieldAccessorTable = table(themeDescriptor);
        extrasDescriptor = file.findMessageTypeByName("Extras");
        extrasFieldAccessorTable = table(extrasDescriptor);
        summaryDescriptor = file.findMessageTypeByName("Summary");
        summaryFieldAccessorTable = table(summaryDescriptor);
        detailDescriptor = file.findMessageTypeByName("Detail");
        detailFieldAccessorTable = table(detailDescriptor);
    }
}
