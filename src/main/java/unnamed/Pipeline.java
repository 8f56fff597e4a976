/*
 * A pipeline contract: bind it to a source, chain it with another pipeline, build it, or apply a
 * function to a source.
 */
package unnamed;

public interface Pipeline {
   Object apply(Object source, BinaryFunction function);

   PipelineElement build(PipelineKey source);

   Pipeline then(Pipeline other);

   Pipeline withSource(PipelineKey source);
}
